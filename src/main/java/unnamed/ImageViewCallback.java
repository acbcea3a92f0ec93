/*
 * Casts the loaded resource to a Bitmap and shows it in the activity's bottomImage, then calls the
 * activity's postUpdate, which queues further work rather than doing it in this callback.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridenex.hdrcam.lbwfo.TlkQuePhotoFrameActivity;

public class ImageViewCallback extends ResourceCallback {
    public final TlkQuePhotoFrameActivity activity;

    public ImageViewCallback(TlkQuePhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        activity.bottomImage.setImageBitmap(bitmap);
        activity.postUpdate();
    }
}
