/*
 * Receives, for a request code, the list of permissions granted and the list of those denied.
 */
package unnamed;

import java.util.List;

public interface PermissionResultCallback {
    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
