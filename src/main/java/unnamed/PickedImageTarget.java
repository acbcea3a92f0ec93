package unnamed;

import android.graphics.Bitmap;

import com.bridenex.hdrcam.activity.PipActivity;

/** Shows the picked photo under the bottle view and closes the loading dialog. */
public class PickedImageTarget extends ResourceCallback {
    public final PipActivity activity;

    public PickedImageTarget(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        activity.bottomImageView.setImageBitmap((Bitmap) obj);
        activity.postUpdate();
    }
}
