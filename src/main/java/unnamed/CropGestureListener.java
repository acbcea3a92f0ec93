package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bridenex.hdrcam.crop.CropView;

/** One-finger drag: keeps the finger in cropOffset (the magnifier's centre); the cropper moves, else the photo pans. */
public class CropGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CropView view;

    public CropGestureListener(CropView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        view.cropOffset[0] = e2.getX();
        view.cropOffset[1] = e2.getY();
        if (view.cropper == null || !view.cropper.onTouchMove(e1, e2, distanceX, distanceY)) {
            view.matrix.postTranslate(-distanceX, -distanceY);
        }
        view.invalidate();
        return true;
    }
}
