/*
 * Records the popups being shown in a map from Activity to a list of popups, held by a single
 * static Compat instance. add creates an Activity's list on first use, remove deletes the list
 * once it is empty, and isAdded searches every list.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps track of the popups being shown, per Activity. */
public final class PopupCompatManager {
    public static Compat compatImpl = new LocationCompat();

    public interface Compat {
    }

    public static class BaseCompat implements Compat {
        public final Map<Activity, List<PopupWindowBase>> popups = new HashMap<>();

        public boolean isAdded(PopupWindowBase popup) {
            for (List<PopupWindowBase> list : popups.values()) {
                if (list.contains(popup)) {
                    return true;
                }
            }
            return false;
        }

        public void add(PopupWindowBase popup, Activity activity) {
            List<PopupWindowBase> list = popups.get(activity);
            if (list == null) {
                list = new ArrayList<>();
                popups.put(activity, list);
            }
            // Duplicates are not checked: adding the same popup twice stores it twice, and one
            // remove drops only one copy.
            list.add(popup);
        }

        public void remove(PopupWindowBase popup, Activity activity) {
            List<PopupWindowBase> list = popups.get(activity);
            // Nothing happens for an unknown activity. The map entry goes only when this call
            // removed the popup and left the list empty, so no empty list is kept.
            if (list != null && list.remove(popup) && list.isEmpty()) {
                popups.remove(activity);
            }
        }
    }

    public static class LocationCompat extends BaseCompat {
        public int[] location = new int[2];
    }
}
