package unnamed;

import android.graphics.Bitmap;

import com.bridenex.hdrcam.lbwfo.QemWzyImageEditActivity;

/** The editor's loaded photo becomes both its source and its shown bitmap. */
public class BitmapTarget extends ResourceCallback {
    public final QemWzyImageEditActivity activity;

    public BitmapTarget(QemWzyImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        QemWzyImageEditActivity.setSourceBitmap(activity, (Bitmap) resource);
        activity.restoreBitmap();
        activity.showImage();
    }
}
