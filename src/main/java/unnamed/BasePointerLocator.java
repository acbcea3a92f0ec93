package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base of PointerLocator: reads an event's coordinates from its first pointer.
 */
public class BasePointerLocator {
    public BasePointerLocator(Context context) {
    }

    public float getPointerX(MotionEvent event) {
        return event.getX();
    }

    public float getPointerY(MotionEvent event) {
        return event.getY();
    }
}
