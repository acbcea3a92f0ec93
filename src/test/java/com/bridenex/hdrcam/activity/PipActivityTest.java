/*
 * Robolectric tests of the picture-in-picture screen, using helpers shared with the photo-frame
 * test. They check four things. The square container shows bottom image 0's ring over white, and
 * picking entry 1 from the style sheet switches the ring. A picked photo fills the middle, and a
 * chosen colour fills the square. The saved work file holds exactly what was drawn, and saving
 * without permission asks for storage access.
 */
package com.bridenex.hdrcam.activity;

import static com.bridenex.hdrcam.lbwfo.TlkQuePhotoFrameActivityTest.asset;
import static com.bridenex.hdrcam.lbwfo.TlkQuePhotoFrameActivityTest.drain;
import static com.bridenex.hdrcam.lbwfo.TlkQuePhotoFrameActivityTest.pickPhoto;
import static com.bridenex.hdrcam.lbwfo.TlkQuePhotoFrameActivityTest.saveAsksPermission;
import static com.bridenex.hdrcam.lbwfo.TlkQuePhotoFrameActivityTest.shot;
import static com.bridenex.hdrcam.lbwfo.TlkQuePhotoFrameActivityTest.works;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bridenex.hdrcam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ScreenUtils;

@RunWith(RobolectricTestRunner.class)
public class PipActivityTest {
    /** The ring of bottom image i, as the square shows it at its left edge. */
    private static int ring(int i) throws Exception {
        // The file name is built as 0 followed by i, so only single-digit values of i fit this
        // pattern.
        return asset("pip_dpz_wuq/bottom_kwc_zjy/0" + i + ".png").getPixel(2, 60);
    }

    @Test
    public void bottleShowsBottomImagesOverThePickedPhoto() throws Exception {
        PipActivity a = Robolectric.buildActivity(PipActivity.class).setup().get();
        drain();
        int side = ScreenUtils.getScreenWidth();
        // The container is square: its height equals the screen width.
        assertEquals(side, a.container.getHeight());
        Bitmap square = shot(a.container);
        assertEquals(ring(0), square.getPixel(4, side / 2));
        // Before a photo is picked, the middle of the square is white.
        assertEquals(Color.WHITE, square.getPixel(side / 2, side / 2));

        a.findViewById(R.id.tv_style).performClick();
        // Idling lets the style sheet finish showing before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.pipSheet.window.isShowing());
        RecyclerView list = a.pipSheet.recyclerView;
        // The sheet lists exactly two bottom styles, and entry 1 is tapped next.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        drain();
        assertEquals(ring(1), shot(a.container).getPixel(4, side / 2));

        pickPhoto(a);
        // After a photo is picked, the middle shows magenta instead of white.
        assertEquals(Color.MAGENTA, shot(a.container).getPixel(side / 2, side / 2));
    }

    @Test
    public void colourFillsTheSquareAndTheSaveHoldsWhatItShows() throws Exception {
        PipActivity a = Robolectric.buildActivity(PipActivity.class).setup().get();
        // Storage permission is granted first, so the save click writes a file instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(a.storagePermissions);
        drain();
        a.findViewById(R.id.tv_color).performClick();
        assertTrue(a.colorPanel.window.isShowing());
        // Setting the colour view directly repaints the square green at its centre before any
        // save.
        a.colorPanel.colorView.setColor(Color.GREEN);
        Bitmap square = shot(a.container);
        assertEquals(Color.GREEN, square.getPixel(a.container.getWidth() / 2, a.container.getHeight() / 2));

        a.findViewById(R.id.tv_save).performClick();
        drain();
        // The saved file must decode to exactly the pixels captured from the screen before saving.
        assertTrue(square.sameAs(BitmapFactory.decodeFile(works(a)[0].getPath())));
    }

    @Test
    public void saveAsksForStoragePermission() throws Exception {
        saveAsksPermission(Robolectric.buildActivity(PipActivity.class).setup().get());
    }
}
