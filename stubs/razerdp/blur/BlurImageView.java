package razerdp.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for BasePopup's blur view (the real one keeps these steps private, reached only through synthetic
 * accessors): the two static steps the leftovers call, named by what they do.
 */
public class BlurImageView extends ImageView {
    public boolean animating;

    public BlurImageView(Context context) {
        super(context);
    }

    /** Sets the blurred bitmap; with animation it fades in from alpha 0. */
    public static void setBitmap(BlurImageView view, Bitmap bmp, boolean animation) {
        view.setImageBitmap(bmp);
        if (animation) {
            view.setAlpha(0f);
            view.animate().alpha(1f);
        }
    }

    /** Sets the "animating" flag. */
    public static void setAnimating(BlurImageView view, boolean animating) {
        view.animating = animating;
    }
}
