package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;

/**
 * PermissionRequester framework.
 *
 * @param <T> host object
 */
public abstract class PermissionRequester<T> {

  public T host;

  public PermissionRequester(@NonNull T host) {
    this.host = host;
  }

  @NonNull
  public static PermissionRequester<? extends Activity> forActivity(Activity a) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
      return new LegacyPermissionRequester<>(a);

    return a instanceof AppCompatActivity
        ? new AppCompatPermissionRequester((AppCompatActivity) a)
        : new ActivityPermissionRequester(a);
  }

  public void requestPermissions(@NonNull String rationale, @NonNull String positiveButton,
      @NonNull String negativeButton, @StyleRes int dialogTheme,
      int requestCode, @NonNull String... perms) {
    // One permission needing a rationale is enough to show the dialog, which then receives every
    // permission, not just that one.
    boolean shouldShowRequestPermissionRationale = false;
    for (String s : perms) {
      if (shouldShowRationale(s)) {
        shouldShowRequestPermissionRationale = true;
        break;
      }
    }

    if (shouldShowRequestPermissionRationale) {
      showRationaleDialog(rationale, positiveButton, negativeButton, dialogTheme,
          requestCode, perms);
    } else {
      // Also reached with an empty perms array, since the loop then never sets the flag.
      requestPermissionsFromHost(requestCode, perms);
    }
  }

  /**
   * Should show custom explanation dialog.
   *
   * @param perm Permission that need to open dialog.
   * @return {@code true} if dialog is needed to show.
   */
  public abstract boolean shouldShowRationale(@NonNull String perm);

  /**
   * Send permission request to framework.
   *
   * @param requestCode Request code to identify request callback result.
   * @param perms Permissions to be requested.
   */
  public abstract void requestPermissionsFromHost(int requestCode, @NonNull String... perms);

  /**
   * Show custom explanation dialog.
   */
  public abstract void showRationaleDialog(@NonNull String rationale, @NonNull String positiveButton,
      @NonNull String negativeButton, @StyleRes int dialogTheme,
      int requestCode, @NonNull String... perms);

  public abstract Context getContext();
}
