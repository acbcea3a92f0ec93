package razerdp.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for BasePopup's blur view (the real one reaches these steps only through synthetic accessors, not the DeR
 * names the leftovers call): the two static steps they call.
 */
public class BlurImageView extends ImageView {
    public boolean animating;

    public BlurImageView(Context context) {
        super(context);
    }

    /** Sets the blurred bitmap; with animation it fades in from alpha 0. */
    public static void DeR(BlurImageView view, Bitmap bmp, boolean animation) {
        view.setImageBitmap(bmp);
        if (animation) {
            view.setAlpha(0f);
            view.animate().alpha(1f);
        }
    }

    /** Sets the "animating" flag. */
    public static void DeR(BlurImageView view, boolean animating) {
        view.animating = animating;
    }
}
