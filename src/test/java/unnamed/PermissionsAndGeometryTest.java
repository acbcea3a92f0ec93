/*
 * Checks the permission helpers and two geometry helpers of ImageUtils under Robolectric. The
 * permission test follows one round trip. It checks a permission on a fresh activity, sends a
 * request whose permissions reach the system in the order given, splits the result by grant state
 * for the callback, and finally checks the rationale flag that decides whether a denial counts as
 * permanent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsAndGeometryTest {
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    static final String CAMERA = Manifest.permission.CAMERA;

    @Test
    public void requestThenResultReachesTheCallbackSplitIntoGrantedAndDenied() {
        // Robolectric grants no permissions by default, so WRITE starts out missing.
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
        assertFalse(ImageUtils.hasPermissions(activity, WRITE));
        ImageUtils.requestPermissions(activity, "why", 1, WRITE, CAMERA);
        assertEquals(Arrays.asList(WRITE, CAMERA), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        PermissionResultCallback callback = new PermissionResultCallback() {
            public void onPermissionsGranted(int code, List<String> perms) {
                granted.addAll(perms);
            }

            public void onPermissionsDenied(int code, List<String> perms) {
                denied.addAll(perms);
            }
        };
        // Results pair with permissions by index, WRITE with GRANTED and CAMERA with DENIED; the
        // string passed among the receivers causes no failure and gets nothing.
        ImageUtils.onRequestPermissionsResult(1, new String[]{WRITE, CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, "not a callback", callback);
        assertEquals(Collections.singletonList(WRITE), granted);
        assertEquals(Collections.singletonList(CAMERA), denied);

        // a denial is permanent once the system would no longer show a rationale
        assertTrue(ImageUtils.somePermanentlyDenied(activity, denied));
        // Once the system would show a rationale for CAMERA again, its denial no longer counts as
        // permanent.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertFalse(ImageUtils.somePermanentlyDenied(activity, denied));
    }

    @Test
    public void angleIsClockwiseFromUpAndCropTakesTheTopLeftWindow() {
        // Angles run clockwise from straight up with y growing downward, so the point above the
        // center gives 0 and the point below it gives 180.
        assertEquals(0f, ImageUtils.angle(10, 10, 10, 0), 0.001f);
        assertEquals(90f, ImageUtils.angle(10, 10, 20, 10), 0.001f);
        assertEquals(180f, ImageUtils.angle(10, 10, 10, 20), 0.001f);
        assertEquals(270f, ImageUtils.angle(10, 10, 0, 10), 0.001f);

        Bitmap src = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        src.setPixel(10, 5, Color.BLUE);
        // The arguments are width 20 and height 10, then the window's left 10 and top 5, so source
        // pixel (10, 5) becomes the window's (0, 0).
        Bitmap window = ImageUtils.crop(src, 20, 10, 10, 5);
        assertEquals(20, window.getWidth());
        assertEquals(10, window.getHeight());
        assertEquals(Color.BLUE, window.getPixel(0, 0));
    }
}
