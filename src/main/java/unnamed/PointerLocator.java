/*
 * Reads pointer coordinates from a MotionEvent at the stored pointerIndex, and falls back to the
 * event's first pointer when that indexed lookup throws.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class PointerLocator extends BasePointerLocator {
    public int activePointerId = -1;
    /**
     * Starts at 0, the first pointer, so the indexed read and the fallback read give the same
     * value until this index changes.
     */
    public int pointerIndex = 0;

    public PointerLocator(final Context context) {
        super(context);
    }

    @Override
    public float getPointerY(final MotionEvent event) {
        try {
            return event.getY(pointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    @Override
    public float getPointerX(final MotionEvent event) {
        try {
            return event.getX(pointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }
}
