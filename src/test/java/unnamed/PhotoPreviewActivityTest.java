/*
 * Checks that PhotoPreviewActivity shows a layout named in the ad configuration when its class is
 * listed there and then finishes after 2 seconds of main-looper time. It also checks that the
 * activity finishes at once on a touch.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {
    /**
     * AdConfigHolder.config is static and shared, so it is replaced after each test to keep the
     * fields set here from reaching the next test.
     */
    @After
    public void clearConfig() {
        AdConfigHolder.config = new AdConfig2();
    }

    @Test
    public void showsTheConfiguredLayoutAndClosesWithin2Seconds() {
        // Both fields are comma-separated lists; one entry in each pairs the layout with this
        // activity.
        AdConfigHolder.config.layoutIds = "2131427358";
        AdConfigHolder.config.classNames = PhotoPreviewActivity.class.getName();
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
        assertNotNull(activity.findViewById(2131230958));
        assertFalse(activity.isFinishing());
        // The activity is not finishing until the main looper's clock moves; idling 2000 ms runs
        // the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesOnATouch() {
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN at (5, 5) on the decor view is enough, with the default empty
        // configuration.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(activity.isFinishing());
    }
}
