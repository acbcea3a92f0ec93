package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.bridenex.hdrcam.widget.CustomAirTouchImageBase;

/**
 * Captures its arguments now so that applyDrawable can run later. The matrix is held by reference,
 * not copied.
 */
public class DrawableMatrixRunnable implements Runnable {
    public final CustomAirTouchImageBase imageView;
    public final Drawable drawable;
    public final Matrix matrix;
    public final float focusX;
    public final float focusY;

    public DrawableMatrixRunnable(CustomAirTouchImageBase imageView, Drawable drawable, Matrix matrix, float focusX, float focusY) {
        this.imageView = imageView;
        this.drawable = drawable;
        this.matrix = matrix;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public void run() {
        imageView.applyDrawable(drawable, matrix, focusX, focusY);
    }
}
