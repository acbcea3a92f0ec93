/*
 * Shows short toasts through one shared context, which must be assigned to appContext before
 * either show is called.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    public static Context appContext;

    public static void show(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(appContext.getString(resId));
    }
}
