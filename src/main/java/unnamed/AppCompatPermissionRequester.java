package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/** For an AppCompatActivity: asks through ActivityCompat; the rationale dialog is the plain Activity's. */
public class AppCompatPermissionRequester extends ActivityPermissionRequester {
    public AppCompatPermissionRequester(AppCompatActivity host) {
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
}
