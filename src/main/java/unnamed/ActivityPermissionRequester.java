/*
 * Implements the permission requester's host calls for a plain Activity. The rationale check and
 * the request go straight to the Activity's own methods. The rationale dialog either repeats the
 * request through requestPermissionsFromHost or reports all the asked permissions as denied.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.Arrays;

/** For a plain Activity; the rationale dialog shows the rationale, its positive button asks, its negative one ends the request as a denial. */
public class ActivityPermissionRequester extends PermissionRequester<Activity> {
    public ActivityPermissionRequester(Activity host) {
        super(host);
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        return host.shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public void requestPermissionsFromHost(int requestCode, String... perms) {
        // The Activity's own call takes the permissions first and the request code second, the
        // reverse of this method's order.
        host.requestPermissions(perms, requestCode);
    }

    @Override
    public void showRationaleDialog(String rationale, String positiveButton, String negativeButton, int dialogTheme,
                                    final int requestCode, final String... perms) {
        (dialogTheme != 0 ? new AlertDialog.Builder(host, dialogTheme) : new AlertDialog.Builder(host))
                .setMessage(rationale)
                .setPositiveButton(positiveButton, (dialog, which) -> requestPermissionsFromHost(requestCode, perms))
                .setNegativeButton(negativeButton, (dialog, which) -> {
                    // A denial is reported only when the host implements the callback; otherwise
                    // the negative button just closes the dialog.
                    if (host instanceof PermissionResultCallback) {
                        ((PermissionResultCallback) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                    }
                })
                .show();
    }

    @Override
    public Context getContext() {
        // The Activity is itself the context.
        return host;
    }
}
