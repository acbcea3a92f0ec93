package unnamed;

import android.graphics.Bitmap;

import com.bridenex.hdrcam.activity.PipActivity;
import com.camera.hdrcam.widget.MaskBottleView;

/** Gives the loaded empty image to the bottle view as its cap, once the view is laid out. */
public class EmptyImageListener implements RequestListener {
    public final PipActivity activity;

    public EmptyImageListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, ResourceCallback target, DataSourceType dataSource, boolean isFirstResource) {
        final Bitmap bitmap = (Bitmap) resource;
        final MaskBottleView bottleView = PipActivity.getBottleView(activity);
        bottleView.post(() -> bottleView.setCapBitmap(bitmap));
        return false;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ResourceCallback target, boolean isFirstResource) {
        return false;
    }
}
