/*
 * Deletes a named file from the app's private files directory and returns whether it was deleted.
 */
package unnamed;

import android.content.Context;

public final class ContextUtils {
    public static boolean deleteFile(Context context, String name) {
        return context.deleteFile(name);
    }
}
