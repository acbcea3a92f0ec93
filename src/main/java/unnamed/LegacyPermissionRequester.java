/*
 * A PermissionRequester for hosts below API 23: it never asks for a rationale, sends no request
 * and shows no dialog. It gives a context only when the host is itself a Context.
 */
package unnamed;

import android.content.Context;

/** Below API 23 permissions are granted at install: nothing to ask. */
public class LegacyPermissionRequester<T> extends PermissionRequester<T> {
    public LegacyPermissionRequester(T host) {
        super(host);
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        // With this requester, ImageUtils.somePermanentlyDenied reports true for any non-empty
        // list.
        return false;
    }

    @Override
    public void requestPermissionsFromHost(int requestCode, String... perms) {
    }

    @Override
    public void showRationaleDialog(String rationale, String positiveButton, String negativeButton, int dialogTheme,
                                    int requestCode, String... perms) {
    }

    @Override
    public Context getContext() {
        return host instanceof Context ? (Context) host : null;
    }
}
