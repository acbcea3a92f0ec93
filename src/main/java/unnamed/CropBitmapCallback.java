/*
 * Takes a loaded resource as a Bitmap, sets it as the crop view's source, and invalidates the view
 * so it redraws with the new image.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridenex.hdrcam.activity.CropActivity;

public class CropBitmapCallback extends ResourceCallback {
    public final CropActivity activity;

    public CropBitmapCallback(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        // Exceptions from the crop view calls are printed and swallowed. The cast above is outside
        // the try, so a resource that is not a Bitmap throws ClassCastException to the caller.
        try {
            CropActivity.getCropView(activity).setSourceBitmap(bitmap);
            CropActivity.getCropView(activity).invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
