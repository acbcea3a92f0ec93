package unnamed;

import android.widget.ImageView;

/** A target that shows the resource in its view. */
public abstract class BaseImageTarget extends ResourceCallback {
    public final ImageView view;

    public BaseImageTarget(ImageView view) {
        this.view = view;
    }

    public abstract void setResource(Object resource);

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        setResource(resource);
    }
}
