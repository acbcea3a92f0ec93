package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class PermissionRequester extends PermissionRequester2<AppCompatActivity> {
    public PermissionRequester(AppCompatActivity host) {
        super(host);
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
    }

    @Override
    public void requestPermissionsFromHost(int requestCode, String... perms) {
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    /** The rationale as message; the positive button asks, the negative one closes the dialog. */
    @Override
    public void showRationaleDialog(String dialogTitle, String dialogMessage, String dialogCaption, int dialogTheme,
                                    final int requestCode, final String... perms) {
        (dialogTheme != 0 ? new AlertDialog.Builder(host, dialogTheme) : new AlertDialog.Builder(host))
                .setMessage(dialogTitle)
                .setPositiveButton(dialogMessage, (dialog, which) -> requestPermissionsFromHost(requestCode, perms))
                .setNegativeButton(dialogCaption, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public Context getContext() {
        return host;
    }
}
