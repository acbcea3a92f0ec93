/*
 * Robolectric tests of the welcome screen's timed hand-off and of TkkAkjMainActivity. For the main
 * screen they check the list of saved works, the buttons that start the picker, frame and
 * PipActivity screens, a full resume cycle, and exit on a second back press. The tests reuse
 * ViewerTest.writePng to create the image files and TlkQuePhotoFrameActivityTest.drain to finish
 * background loading, so those static helpers must stay available.
 */
package com.bridenex.hdrcam.lbwfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridenex.hdrcam.activity.PipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Test
    public void welcomeOpensTheMainScreenAfter1552msAndFinishes() {
        // The time is read before setup so that each wait below is measured from this mark. The
        // first wait lasts only until 1551 ms after it, which accounts for any clock advance
        // during setup; the extra millisecond then reaches exactly 1552 ms.
        long posted = SystemClock.uptimeMillis();
        ZgnNfjWelcomeActivity welcome = Robolectric.buildActivity(ZgnNfjWelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(posted + 1551 - SystemClock.uptimeMillis()));
        // At 1551 ms nothing may have started yet, which proves the launch is not early; peek
        // leaves the queue untouched for the next check.
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Unlike peek, getNextStartedActivity consumes the intent, so it is read only once.
        assertEquals(TkkAkjMainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void mainListsTheWorksNewestFirstAndOpensThemAndTheScreens() throws Exception {
        // The works live in HDRCam/Camera under external storage. The blue file has the later time
        // (2,000,000 ms against 1,000,000 ms), so newest-first puts blue at position 0 and red at
        // position 1.
        File works = new File(Environment.getExternalStorageDirectory(), "HDRCam/Camera");
        File older = ViewerTest.writePng(new File(works, "1.jpg"), Color.RED, 1_000_000L);
        File newer = ViewerTest.writePng(new File(works, "2.jpg"), Color.BLUE, 2_000_000L);
        ActivityController<TkkAkjMainActivity> controller = Robolectric.buildActivity(TkkAkjMainActivity.class).setup();
        TkkAkjMainActivity main = controller.get();
        // The list fills from background work, so it is drained before the children are counted.
        TlkQuePhotoFrameActivityTest.drain();
        RecyclerView list = main.findViewById(2131230958);
        assertEquals(2, list.getChildCount());
        BitmapDrawable first = (BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(unnamed.R.id.cardCover)).getDrawable();
        // A blue pixel at (1, 1) of the first cover confirms the newest file is shown first.
        assertEquals(Color.BLUE, first.getBitmap().getPixel(1, 1));

        // Child 1 is the older red file, so the viewer intent must carry its absolute path under
        // "uzi_pvd_imagePath".
        list.getChildAt(1).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(WosVvzViewImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), viewer.getStringExtra("uzi_pvd_imagePath"));

        main.findViewById(2131230911).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(UziPvdPhotosActivity.class.getName(), picker.getComponent().getClassName());
        // The picker gets start type 1 and the name of QemWzyImageEditActivity, the class it opens
        // with the picked photo.
        assertEquals(1, picker.getIntExtra("uzi_pvd_startType", -1));
        assertEquals(QemWzyImageEditActivity.class.getName(), picker.getStringExtra("uzi_pvd_className"));
        main.findViewById(2131230912).performClick();
        assertEquals(TlkQuePhotoFrameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(2131230913).performClick();
        assertEquals(PipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A full pause-to-resume cycle runs the stop and restart path; afterwards the ad load
        // manager must still be set.
        controller.pause().stop().restart().start().resume();
        assertNotNull(main.adLoadManager);

        // The first back press only shows the toast and keeps the activity; the second one
        // finishes it.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
