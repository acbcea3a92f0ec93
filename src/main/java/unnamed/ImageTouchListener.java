package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Moves the touched view with one finger and zooms it with two. */
public class ImageTouchListener implements View.OnTouchListener {
    public float lastX, lastY, lastSpan;
    /** Set when a finger lifts: the next move takes its anchor from the finger that stays. */
    public boolean reanchor;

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
                lastSpan = span(v, event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(v, event);
                    if (lastSpan > 0) {
                        float scale = v.getScaleX() * span / lastSpan;
                        v.setScaleX(scale);
                        v.setScaleY(scale);
                    }
                    lastSpan = span;
                } else if (!reanchor) {
                    v.setTranslationX(v.getTranslationX() + x - lastX);
                    v.setTranslationY(v.getTranslationY() + y - lastY);
                }
                reanchor = false;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                reanchor = true;
                break;
        }
        return true;
    }

    /** The distance between the first two fingers in screen pixels (the event's coordinates shrink as the view grows). */
    public static float span(View v, MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * v.getScaleX();
    }
}
