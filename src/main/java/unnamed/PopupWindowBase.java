/*
 * A PopupWindow base that stores the controller owning its content and leaves showing, and the
 * check of whether it is showing, to subclasses. Its helper walks a context's chain of wrappers to
 * find the Activity behind it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowBase extends PopupWindow {
    public final OverlayController overlayController;

    public PopupWindowBase(View view, int width, int height, OverlayController overlayController) {
        super(view, width, height);
        this.overlayController = overlayController;
    }

    public abstract boolean isPopupShowing();

    public abstract void performShowAtLocation(View parent, int gravity, int x, int y);

    /** The Activity behind the context, unwrapping context wrappers; null if there is none. */
    public Activity scanForActivity(Context context) {
        // Each step moves to the base context. The loop ends at the first Activity or at a context
        // that is not a wrapper, and null also ends it.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
