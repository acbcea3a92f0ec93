/*
 * Receives image-load callbacks for a PhotoPickerPresenter. When the presenter's activity is a
 * QemWzyImageEditActivity, it posts a BitmapReadyTask carrying the loaded bitmap onto that
 * activity's main handler.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bridenex.hdrcam.lbwfo.QemWzyImageEditActivity;

/**
 * Hands a loaded bitmap to QemWzyImageEditActivity on that activity's handler.
 */
public class BitmapRequestListener implements RequestListener {
    public final PhotoPickerPresenter host;

    @Override
    public boolean onResourceReady(Object resource,
                                   Object obj,
                                   ResourceCallback targetInfo,
                                   DataSourceType dataSourceKey,
                                   boolean firstResource) {
        Bitmap bitmap = (Bitmap) resource;
        // If the presenter's activity is any other type, the loaded bitmap is dropped without
        // notice.
        if (host.getActivity() instanceof QemWzyImageEditActivity) {
            final QemWzyImageEditActivity activity = (QemWzyImageEditActivity) host.getActivity();
            // Posting runs the task later on the handler's looper rather than inside this load
            // callback.
            activity.getMainHandler().post(new BitmapReadyTask(this, activity, bitmap));
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable LoadException e,
                                Object obj,
                                ResourceCallback targetInfo,
                                boolean firstResource) {
        return false;
    }

    public BitmapRequestListener(PhotoPickerPresenter photoPickerPresenter) {
        this.host = photoPickerPresenter;
    }
}
