/*
 * Hands the stored context and file name to ContextUtils.deleteFile when run, so the call can be
 * queued or posted for later.
 */
package unnamed;

import android.content.Context;

public final class ContextCallRunnable implements Runnable {

    public final Context appContext;
    public final String fileName;

    public ContextCallRunnable(Context context, String name) {
        appContext = context;
        fileName = name;
    }

    @Override
    public void run() {
        ContextUtils.deleteFile(appContext, fileName);
    }
}
