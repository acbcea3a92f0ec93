/*
 * Image target that shows a loaded resource in its ImageView by treating the resource as a
 * Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class DrawableTarget extends BaseImageTarget {

    public DrawableTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(@Nullable Object resource) {
        // A resource that is not a Drawable throws ClassCastException here, and null clears the
        // image.
        Drawable drawable = (Drawable) resource;
        view.setImageDrawable(drawable);
    }
}
