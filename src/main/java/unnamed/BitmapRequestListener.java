package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bridenex.hdrcam.activity.ImageEditActivity;

/**
 * Hands a loaded bitmap to ImageEditActivity on that activity's handler.
 */
public class BitmapRequestListener implements RequestListener {
    public final PhotoPickerPresenter host;

    @Override
    public boolean onResourceReady(Object resource,
                                   Object obj,
                                   TargetInfo targetInfo,
                                   DataSourceKey dataSourceKey,
                                   boolean firstResource) {
        Bitmap bitmap = (Bitmap) resource;
        // The bitmap is dropped when the host's activity is any other type or is absent.
        if (host.getActivity() instanceof ImageEditActivity) {
            final ImageEditActivity activity = (ImageEditActivity) host.getActivity();
            activity.getHandler().post(new BitmapReadyTask(this, activity, bitmap));
        }
        // Returns false in both callbacks and does not mark the event as handled here.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable LoadException e,
                                Object obj,
                                TargetInfo targetInfo,
                                boolean firstResource) {
        // Load failures are not acted on here.
        return false;
    }

    public BitmapRequestListener(PhotoPickerPresenter photoPickerPresenter) {
        this.host = photoPickerPresenter;
    }
}
