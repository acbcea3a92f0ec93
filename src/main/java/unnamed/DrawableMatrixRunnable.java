/*
 * Captures a drawable, a matrix and zoom limits when built, then applies all of them in one
 * applyDrawable call when run. This lets the call be deferred, for example through a Handler.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.bridenex.hdrcam.widget.CustomAirTouchImageBase;

public class DrawableMatrixRunnable implements Runnable {
    public final CustomAirTouchImageBase imageView;
    public final Drawable drawable;
    public final Matrix matrix;
    public final float minZoom;
    public final float maxZoom;

    public DrawableMatrixRunnable(CustomAirTouchImageBase imageView, Drawable drawable, Matrix matrix, float minZoom, float maxZoom) {
        this.imageView = imageView;
        this.drawable = drawable;
        this.matrix = matrix;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    @Override
    public void run() {
        imageView.applyDrawable(drawable, matrix, minZoom, maxZoom);
    }
}
