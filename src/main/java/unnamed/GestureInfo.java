package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the first two fingers: on each move with two or more, prev holds their last positions and curr the new
 * ones, and the listener is told. handled is true from the second finger down until the gesture ends.
 */
public class GestureInfo {
    public final CropScaleListener listener;
    public boolean handled;
    public float prevX1, prevY1, prevX2, prevY2;
    public float currX1, currY1, currX2, currY2;

    public GestureInfo(Context context, CropScaleListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                handled = true;
                setCurrent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (handled && event.getPointerCount() >= 2) {
                    prevX1 = currX1;
                    prevY1 = currY1;
                    prevX2 = currX2;
                    prevY2 = currY2;
                    setCurrent(event);
                    handled = listener.onScale(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handled = false;
                break;
            default:
                break;
        }
    }

    public void setCurrent(MotionEvent event) {
        currX1 = event.getX(0);
        currY1 = event.getY(0);
        currX2 = event.getX(1);
        currY2 = event.getY(1);
    }

    /** The fingers' distance now over their distance before. */
    public float getScale() {
        return ImageUtils.distance(currX1, currY1, currX2, currY2) / ImageUtils.distance(prevX1, prevY1, prevX2, prevY2);
    }
}
