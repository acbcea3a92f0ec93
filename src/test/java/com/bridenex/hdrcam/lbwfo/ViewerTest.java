/*
 * A Robolectric test of WosVvzViewImageActivity, plus the writePng helper that MainScreensTest
 * also uses. writePng creates a coloured 40x30 PNG with a chosen modification time. The test opens
 * the viewer on a file path, checks the shown pixels, checks the ACTION_VIEW hand-off through a
 * content URI, and checks that back finishes the viewer.
 */
package com.bridenex.hdrcam.lbwfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;


@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * The content is always PNG, even for the .jpg names the tests use; BitmapFactory decodes by
     * content, not by name.
     */
    static File writePng(File file, int color, long modified) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is set after writing, because writing resets it; the main list orders works by
        // this value.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void viewerShowsTheFileHandsItOnAndBackCloses() throws Exception {
        File photo = writePng(new File(Environment.getExternalStorageDirectory(), "HDRCam/Camera/3.jpg"), Color.GREEN, 3_000_000L);
        Intent intent = new Intent().putExtra("uzi_pvd_imagePath", photo.getAbsolutePath());
        WosVvzViewImageActivity viewer = Robolectric.buildActivity(WosVvzViewImageActivity.class, intent).setup().get();
        // The image loads in the background, so drain runs before the drawable is read.
        TlkQuePhotoFrameActivityTest.drain();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) viewer.findViewById(R.id.photoView)).getDrawable();
        assertEquals(Color.GREEN, shown.getBitmap().getPixel(1, 1));

        // The hand-off passes a content URI from the app's file provider and grants read access,
        // so the receiving app can open the file.
        viewer.findViewById(R.id.next_btn).performClick();
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.bridenex.hdrcam.fileProvider", uri.getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        viewer.findViewById(com.camera.hdrcam.R.id.back_iv).performClick();
        // Tapping back must finish the viewer.
        assertTrue(viewer.isFinishing());
    }
}
