package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bridenex.hdrcam.lbwfo.TlkQuePhotoFrameActivity;

import java.io.IOException;

/** Decodes the frame at index from the selector's list and shows it over the photo. */
public class LoadFrameTask implements Runnable {
    public final TlkQuePhotoFrameActivity activity;
    public final int index;

    public LoadFrameTask(TlkQuePhotoFrameActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        Uri uri = PhotoFrameSelector.getAdapter(TlkQuePhotoFrameActivity.getFrameSelector(activity)).uris.get(index);
        final Bitmap bitmap = decodeAsset(activity, uri);
        final ImageView frameImage = TlkQuePhotoFrameActivity.getFrameImage(activity);
        frameImage.post(() -> frameImage.setImageBitmap(bitmap));
    }

    /** The asset at uri (ScreenUtils.assetUri) at its own size; null when it can't be read. */
    public static Bitmap decodeAsset(Context context, Uri uri) {
        try {
            return ImageLoader.decode(context, uri, 0, 0);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
