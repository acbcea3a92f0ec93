/*
 * Static helpers used across the app: permission checks and requests through PermissionRequester,
 * and routing of a permission result to callbacks. It also recycles, crops, scales and saves
 * bitmaps as PNG, and does plane geometry for angles, distances and hit tests on a Path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImageUtils {

    public static boolean hasPermissions(Context context, String... perms) {
        // Below API 23 permissions are granted at install, so every check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Every permission must be granted: the first missing one returns false, and an empty
        // perms list returns true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        PermissionRequester.forActivity(host).requestPermissions(rationale, host.getString(android.R.string.ok),
                host.getString(android.R.string.cancel), 0, requestCode, perms);
    }

    /** True when the user has asked not to be asked again for one of the permissions. */
    public static boolean somePermanentlyDenied(Activity host, List<String> perms) {
        PermissionRequester<? extends Activity> requester = PermissionRequester.forActivity(host);
        for (String perm : perms) {
            // One permission with no rationale to show is enough to return true; an empty list
            // returns false.
            if (!requester.shouldShowRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /** Splits the result into granted and denied and tells each receiver that is a PermissionResultCallback. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are paired by index, so grantResults must be at least as
        // long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionResultCallback) {
                PermissionResultCallback callback = (PermissionResultCallback) receiver;
                // Each callback hears about granted before denied, and only about a non-empty
                // list, so an all-granted result never calls onPermissionsDenied.
                if (!granted.isEmpty()) {
                    callback.onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    callback.onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    public static void recycle(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            // Null and already recycled bitmaps are skipped, so a second call on the same bitmaps
            // does nothing.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /** The w x h window of src whose top-left corner is (x, y). */
    public static Bitmap crop(Bitmap src, float w, float h, float x, float y) {
        // The floats are truncated toward zero, so x 10.7 and w 99.9 give a 99-pixel-wide window
        // starting at column 10. The window must lie inside src, or createBitmap throws.
        return Bitmap.createBitmap(src, (int) x, (int) y, (int) w, (int) h);
    }

    /** Writes PNG data, so cut-outs keep their transparency whatever the file is named. */
    public static void save(File file, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap scaleBitmap(Bitmap src, int w, int h) {
        return Bitmap.createScaledBitmap(src, w, h, true);
    }

    /** Clockwise screen angle of the vector (x1,y1)->(x2,y2), measured from straight up, in [0, 360). */
    public static float angle(float x1, float y1, float x2, float y2) {
        // atan2 takes the rightward dx and the upward dy, so up is 0, right 90, down 180 and left
        // 270. For example, (0,0) to (10,0) gives atan2(10, 0), which is 90.
        float degrees = (float) Math.toDegrees(Math.atan2(x2 - x1, y1 - y2));
        return degrees < 0 ? degrees + 360 : degrees;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static boolean contains(Path path, int x, int y) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Region region = new Region();
        // A Region built from a path needs a clip region; the path's bounds, truncated to ints,
        // serve as that clip, so no point outside them is ever contained.
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return region.contains(x, y);
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
