/*
 * Shows this popup only while a PopupCompatManager bracket is in place. The bracket registers the
 * popup against the Activity found from the view's context, shows it, then unregisters it. Both
 * show methods skip silently when no compat implementation exists or the popup is already
 * registered. They log and skip when no Activity can be found.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class PopupCompatWindow extends PopupWindowBase {

    public PopupCompatWindow(View view, int width, int height, OverlayController overlayController) {
        super(view, width, height, overlayController);
    }

    @Override
    public boolean isPopupShowing() {
        return super.isShowing();
    }

    @Override
    public void performShowAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public void showAtLocationSafely(View parent, int gravity, int x, int y) {
        // With no compat implementation installed, nothing is shown at all.
        PopupCompatManager.Compat compat = PopupCompatManager.compatImpl;
        if (compat == null) {
            return;
        }
        PopupCompatManager.BaseCompat manager = (PopupCompatManager.BaseCompat) compat;
        // Returning here keeps a popup that is already registered from being added and shown a
        // second time.
        if (manager.isAdded(this)) {
            // Already added, do nothing.
            return;
        }
        Activity activity = scanForActivity(parent.getContext());
        if (activity == null) {
            Log.e("PopupCompatManager", "please make sure that context is instance of activity");
            return;
        }
        // add must come before the show and remove after it, so the manager sees the popup
        // registered only for the duration of the show.
        manager.add(this, activity);
        performShowAtLocation(parent, gravity, x, y);
        manager.remove(this, activity);
    }

    public void showAsDropDownSafely(View anchor, int xoff, int yoff, int gravity) {
        PopupCompatManager.Compat compat = PopupCompatManager.compatImpl;
        if (compat == null) {
            return;
        }
        PopupCompatManager.BaseCompat manager = (PopupCompatManager.BaseCompat) compat;
        if (manager.isAdded(this)) {
            // Already added, do nothing.
            return;
        }
        Activity activity = scanForActivity(anchor.getContext());
        if (activity == null) {
            Log.e("PopupCompatManager", "please make sure that context is instance of activity");
            return;
        }
        manager.add(this, activity);
        PopupCompatManager.LocationCompat locationCompat = (PopupCompatManager.LocationCompat) manager;
        // The location array belongs to the manager and is overwritten in place with the anchor's
        // window x and y. For example, an anchor at y 300 with height 48 puts the popup at y 348.
        anchor.getLocationInWindow(locationCompat.location);
        int[] location = locationCompat.location;
        int anchorX = location[0];
        int anchorY = location[1];
        // Shown directly below the anchor, ignoring the given offsets and gravity.
        performShowAtLocation(anchor, 0, anchorX, anchor.getHeight() + anchorY);
        manager.remove(this, activity);
    }
}
