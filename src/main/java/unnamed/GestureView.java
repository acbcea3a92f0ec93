package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * A cropper of CropView: not a View itself, CropView draws it over the photo and hands it the touches. width and
 * height are the view's size when the cropper was made.
 */
public abstract class GestureView {
    public int width, height;

    public GestureView(Context context, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void onDraw(Canvas canvas);

    /** Writes the part of source (drawn through matrix) that the cropper selects to path. */
    public abstract void saveResult(Bitmap source, Matrix matrix, String path);

    /** True while CropView should show its magnifier. */
    public boolean isMagnifying() {
        return false;
    }

    /** True while a handle is held; touches then skip the two-finger handler. */
    public boolean isTransforming() {
        return false;
    }

    public boolean isReady() {
        return true;
    }

    public void onTouchDown(MotionEvent event) {
    }

    public void onTouchUp(MotionEvent event) {
    }

    /** A one-finger drag; false lets CropView pan the photo instead. */
    public boolean onTouchMove(MotionEvent downEvent, MotionEvent moveEvent, float dx, float dy) {
        return false;
    }

    /** A two-finger move; false lets CropView zoom the photo instead. */
    public boolean onScale(GestureInfo info) {
        return false;
    }

    public void recycle() {
    }
}
