/*
 * Animator listener that, when an animation finishes, clears the animating flag on the held
 * BlurImageView through its static setAnimating helper.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import razerdp.blur.BlurImageView;

public class BlurEndListener extends AnimatorListenerAdapter {
    public final BlurImageView blurView;

    public BlurEndListener(BlurImageView view) {
        this.blurView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BlurImageView.setAnimating(blurView, false);
    }
}
