package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Moves the touched view with one finger and zooms it with two. */
public class ImageTouchListener implements View.OnTouchListener {
    public float lastX, lastY, lastSpan;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // raw coordinates: the view itself moves under the finger
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    if (lastSpan > 0) {
                        float scale = v.getScaleX() * span / lastSpan;
                        v.setScaleX(scale);
                        v.setScaleY(scale);
                    }
                    lastSpan = span;
                } else {
                    v.setTranslationX(v.getTranslationX() + x - lastX);
                    v.setTranslationY(v.getTranslationY() + y - lastY);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                break;
        }
        return true;
    }

    public static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
