/*
 * Robolectric tests of the image editor activity. open writes a two-colour 480x640 PNG to external
 * storage, starts the editor on its path and drains pending work. tapFilter opens the filter panel
 * and taps the row at the given index in the latest popup. The tests follow the photo through
 * sourceBitmap, currentBitmap and the image view's drawable. They add stickers directly through
 * applyBitmap or through picker and crop results, move them with raw touches, and read back the
 * saved JPEGs.
 */
package com.bridenex.hdrcam.lbwfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bridenex.hdrcam.R;
import com.bridenex.hdrcam.activity.CropActivity;
import com.bridenex.hdrcam.fapce.VuvInyStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

import unnamed.CropOverlayDrawer;
import unnamed.ScaledBitmapDrawable;
import unnamed.ScreenUtils;

/** The editor: open, filters, photo panel, add-photo through picker and crop, the two saves. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {
    /**
     * Each test has its own external-storage folder, so files written here do not carry over
     * between tests.
     */
    final File ext = Environment.getExternalStorageDirectory();

    /** An image, left half `left`, right half `right`. */
    static Bitmap image(int w, int h, int left, int right) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(right);
        // The whole bitmap is first erased to right, then the columns below w / 2 are set to left;
        // for an odd w, the middle column stays right.
        for (int x = 0; x < w / 2; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, left);
        return b;
    }

    File write(String name, Bitmap b, Bitmap.CompressFormat format) throws Exception {
        File f = new File(ext, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG ignores the quality of 100, while JPEG at 100 can still shift colours slightly.
            b.compress(format, 100, out);
        }
        return f;
    }

    QemWzyImageEditActivity open(int left, int right) throws Exception {
        File photo = write("photo.png", image(480, 640, left, right), Bitmap.CompressFormat.PNG);
        QemWzyImageEditActivity a = Robolectric.buildActivity(QemWzyImageEditActivity.class,
                new Intent().putExtra("uzi_pvd_imagePath", photo.getPath())).setup().get();
        TlkQuePhotoFrameActivityTest.drain();
        return a;
    }

    static void tapFilter(QemWzyImageEditActivity a, int index) throws Exception {
        a.findViewById(R.id.tv_filter).performClick();
        // The filter panel is a popup, so its list is found through the latest popup window's
        // content view.
        ViewGroup list = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.filter_list);
        list.getChildAt(index).performClick();
        TlkQuePhotoFrameActivityTest.drain();
    }

    static boolean grey(int c) {
        // A pixel counts as grey when its red, green and blue values are equal.
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    @Test
    public void opensThePhotoAtScreenWidth() throws Exception {
        QemWzyImageEditActivity a = open(Color.RED, Color.BLUE);
        // Before any filter, the current bitmap is the source bitmap itself, already scaled to the
        // screen width.
        assertSame(a.sourceBitmap, a.currentBitmap);
        assertEquals(ScreenUtils.getScreenWidth(), a.currentBitmap.getWidth());
        assertSame(a.currentBitmap, ((ScaledBitmapDrawable) a.imageView.getDrawable()).sourceBitmap);
    }

    @Test
    public void grayFilterThenOriginalRestores() throws Exception {
        QemWzyImageEditActivity a = open(Color.RED, Color.BLUE);
        tapFilter(a, 1);
        // The grey filter changes only the current bitmap; the source pixel stays red.
        assertTrue(grey(a.currentBitmap.getPixel(10, 10)));
        assertFalse(grey(a.sourceBitmap.getPixel(10, 10)));
        assertSame(a.currentBitmap, ((ScaledBitmapDrawable) a.imageView.getDrawable()).sourceBitmap);
        tapFilter(a, 0);
        // Index 0, the original, puts the source bitmap back into the view.
        assertSame(a.sourceBitmap, ((ScaledBitmapDrawable) a.imageView.getDrawable()).sourceBitmap);
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void photoFromThePanelBecomesASticker() throws Exception {
        // The device's photos as the picker's test serves them.
        UziPvdPhotosActivityTest.FILES.clear();
        // The stub media provider serves one green 30x20 image.
        UziPvdPhotosActivityTest.FILES.add(write("device.png", image(30, 20, Color.GREEN, Color.GREEN), Bitmap.CompressFormat.PNG));
        Robolectric.setupContentProvider(UziPvdPhotosActivityTest.Media.class, "media");
        QemWzyImageEditActivity a = open(Color.RED, Color.BLUE);
        // Joining the panel's scan thread ensures the list holds the photo before the panel opens.
        a.dialog.mediaScanner.scanThread.join();
        a.findViewById(R.id.tv_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.dialog.recyclerView.getChildAt(0).performClick();
        TlkQuePhotoFrameActivityTest.drain();
        assertEquals(1, a.stickerView.items.size());
        // The sticker keeps the photo's own width of 30.
        assertEquals(30, a.stickerView.items.get(0).overlayBitmap.getWidth());
        assertFalse(a.dialog.window.isShowing());
    }

    static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void stickersMoveTurnScaleAndClose() throws Exception {
        QemWzyImageEditActivity a = open(Color.RED, Color.BLUE);
        VuvInyStickerView v = a.stickerView;
        a.applyBitmap(image(40, 40, Color.RED, Color.RED));
        CropOverlayDrawer s = v.items.get(0);
        // A touch at (2, 2), away from the sticker, is not consumed.
        assertFalse(touch(v, MotionEvent.ACTION_DOWN, 2, 2));
        float cx = s.frameRect.centerX(), cy = s.frameRect.centerY();
        touch(v, MotionEvent.ACTION_DOWN, cx, cy);
        touch(v, MotionEvent.ACTION_MOVE, cx + 30, cy);
        cx += 30;
        // The sticker's centre follows the 30 px drag to the right.
        assertEquals(cx, s.frameRect.centerX(), 0.01);
        // The rotate icon, turned a quarter clockwise about the centre and taken twice as far.
        float dx = s.cropRect.right - cx, dy = s.cropRect.bottom - cy;
        touch(v, MotionEvent.ACTION_DOWN, cx + dx, cy + dy);
        // (cx - 2dy, cy + 2dx) turns that offset 90 degrees clockwise in screen coordinates and
        // doubles its length. The sticker therefore turns 90 degrees and its frame grows from 40
        // to 80 px wide.
        touch(v, MotionEvent.ACTION_MOVE, cx - 2 * dy, cy + 2 * dx);
        assertEquals(90, s.rotation, 0.5);
        assertEquals(80, s.frameRect.width(), 0.5);
        // cropRect's top-left corner, turned 90 degrees about the centre, is where the close icon
        // now lies, and touching it removes the sticker.
        float[] close = {s.cropRect.left, s.cropRect.top};
        Matrix turn = new Matrix();
        turn.setRotate(90, cx, cy);
        turn.mapPoints(close);
        touch(v, MotionEvent.ACTION_DOWN, close[0], close[1]);
        assertTrue(v.items.isEmpty());
    }

    @Test
    public void rotateIconDraggedOverTheCentreKeepsTheSticker() throws Exception {
        QemWzyImageEditActivity a = open(Color.RED, Color.BLUE);
        a.applyBitmap(image(40, 40, Color.RED, Color.RED));
        CropOverlayDrawer s = a.stickerView.items.get(0);
        float cx = s.frameRect.centerX(), cy = s.frameRect.centerY(), width = s.frameRect.width();
        float dx = s.cropRect.right - cx, dy = s.cropRect.bottom - cy;
        touch(a.stickerView, MotionEvent.ACTION_DOWN, cx + dx, cy + dy);
        // Passing over the centre gives a zero-length offset, and the sticker must come through it
        // unchanged.
        touch(a.stickerView, MotionEvent.ACTION_MOVE, cx, cy);
        // Moving to twice the original offset in the same direction doubles the width with no turn
        // and no move.
        touch(a.stickerView, MotionEvent.ACTION_MOVE, cx + 2 * dx, cy + 2 * dy);
        assertEquals(2 * width, s.frameRect.width(), 0.5);
        assertEquals(cx, s.frameRect.centerX(), 0.01);
        assertEquals(0, s.rotation, 0.5);
    }

    @Test
    public void addedPhotoIsCroppedAndTurnedByItsExif() throws Exception {
        QemWzyImageEditActivity a = open(Color.RED, Color.BLUE);
        a.findViewById(R.id.tv_photo).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UziPvdPhotosActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(219, pick.requestCode);
        // The picker is started with request code 219 and start type 2; the path from its result
        // is then handed to crop with request code 1088.
        assertEquals(2, pick.intent.getIntExtra("uzi_pvd_startType", 0));
        // -1 is Activity.RESULT_OK.
        shadowOf(a).receiveResult(pick.intent, -1, new Intent().putExtra("path", "/picked.jpg"));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(1088, crop.requestCode);
        assertEquals("/picked.jpg", crop.intent.getStringExtra("NHB_YPQ_PATH"));

        // a crop result whose file is missing adds nothing and leaves the editor open
        shadowOf(a).receiveResult(crop.intent, -1, new Intent().putExtra("NHB_YPQ_PATH", "/missing.jpg"));
        assertTrue(a.stickerView.items.isEmpty() && !a.isFinishing());
        File cut = write("cut.jpg", image(60, 40, Color.RED, Color.BLUE), Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(cut.getPath());
        // EXIF orientation 6 means the image must be turned 90 degrees clockwise for display. The
        // 60x40 cut therefore becomes a 40x60 sticker, with its red left half on top and its blue
        // half at the bottom.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        shadowOf(a).receiveResult(crop.intent, -1, new Intent().putExtra("NHB_YPQ_PATH", cut.getPath()));
        Bitmap sticker = a.stickerView.items.get(0).overlayBitmap;
        assertEquals(40, sticker.getWidth());
        assertEquals(60, sticker.getHeight());
        assertTrue(Color.red(sticker.getPixel(20, 5)) > 200 && Color.blue(sticker.getPixel(20, 55)) > 200);
    }

    @Test
    public void savesWriteThePhotoWithItsStickers() throws Exception {
        // The photo is all blue, so after the grey filter every pixel outside the sticker is grey.
        QemWzyImageEditActivity a = open(Color.BLUE, Color.BLUE);
        tapFilter(a, 1);
        a.applyBitmap(image(40, 40, Color.RED, Color.RED));
        File works = new File(ext, "HDRCam/Camera");
        CountDownLatch hold = new CountDownLatch(1);
        // A task blocked on the latch holds up the save until countDown, which lets the test see
        // the progress dialog while the save is pending.
        ScreenUtils.executor.submit(() -> { hold.await(); return null; });
        a.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.progressDialog.isShowing());
        hold.countDown();
        TlkQuePhotoFrameActivityTest.drain();
        assertFalse(a.progressDialog.isShowing());
        File[] saved = works.listFiles();
        assertEquals(1, saved.length);
        // The saved file name is only digits followed by .jpg.
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(a.currentBitmap.getWidth(), out.getWidth());
        // The red sticker sits at the centre of the output, while the corner shows the
        // grey-filtered photo.
        assertEquals(Color.RED, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
        assertTrue(grey(out.getPixel(2, 2)));

        // The second save writes temp.jpg and must also close the progress dialog.
        a.findViewById(R.id.iv_save_temp).performClick();
        TlkQuePhotoFrameActivityTest.drain();
        assertNotNull(BitmapFactory.decodeFile(new File(ext, "HDRCam/temp.jpg").getPath()));
        assertFalse(a.progressDialog.isShowing());
    }
}
