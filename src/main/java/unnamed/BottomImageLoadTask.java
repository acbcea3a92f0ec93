package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bridenex.hdrcam.activity.PipActivity;
import com.camera.hdrcam.widget.MaskBottleView;

/** Decodes the bottom image at position and gives it to the bottle view once that is laid out. */
public class BottomImageLoadTask implements Runnable {
    public final PipActivity activity;
    public final int position;

    public BottomImageLoadTask(PipActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // No separate mask asset is named, so the bottom image is bottle and mask at once.
        final Bitmap bitmap = LoadFrameTask.decodeAsset(activity, (Uri) PipActivity.getPhotoUris(activity).get(position));
        final MaskBottleView bottleView = PipActivity.getBottleView(activity);
        bottleView.post(() -> bottleView.setBottleBitmaps(bitmap, bitmap));
    }
}
