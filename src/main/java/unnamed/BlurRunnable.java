/*
 * Wraps one BlurImageView.setBitmap call as a Runnable: it keeps the view, bitmap and animation
 * flag, and run() passes all three on unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

import razerdp.blur.BlurImageView;

/**
 * Runnable that hands the given bitmap to the given BlurImageView.
 */
public class BlurRunnable implements Runnable {

    public final BlurImageView view;
    public final Bitmap bmp;
    public final boolean mAnimation;

    public BlurRunnable(BlurImageView blurImageView, Bitmap bmp, boolean isAnimation) {
        this.view = blurImageView;
        this.bmp = bmp;
        this.mAnimation = isAnimation;

    }
    @Override
    public void run() {
        BlurImageView.setBitmap(view,bmp, mAnimation);
    }
}
