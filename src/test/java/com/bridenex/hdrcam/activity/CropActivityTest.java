/*
 * Robolectric tests of the crop screen. Setup writes a four-colour PNG to the cache, starts the
 * activity with its path, waits for the image loader and the main looper, and keeps the crop view.
 * photoAt inverts the view's matrix to find which quadrant colour lies under a screen point, so
 * tests can compare drawn or saved pixels with the photo without knowing how it was fitted. The
 * other helpers pick a mode from the strip, send synthetic touches, press save and decode the
 * result file, or draw the view to a bitmap.
 */
package com.bridenex.hdrcam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.bridenex.hdrcam.crop.CropView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ImageLoader;
import unnamed.R;
import unnamed.ShapeMaskView;

/** The crop screen on a 300x200 photo whose quadrants are red, green (top) and blue, yellow (bottom). */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    /**
     * The order follows the quadrant index i: i % 2 chooses the left or right half and i / 2 the
     * top or bottom half.
     */
    static final int[] QUADRANTS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
    CropActivity activity;
    CropView view;

    @Before
    public void launch() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // For i = 3, i % 2 = 1 and i / 2 = 1 give the clip (150, 100, 300, 200), which is the
            // bottom-right quadrant, painted yellow.
            canvas.clipRect(i % 2 * 150, i / 2 * 100, i % 2 * 150 + 150, i / 2 * 100 + 100);
            canvas.drawColor(QUADRANTS[i]);
            canvas.restore();
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("NHB_YPQ_PATH", file.getPath());
        activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Waiting for an empty task lets the photo load queued before it on the loader's executor
        // finish, and idling the looper then delivers what that load posted back.
        ImageLoader.EXECUTOR.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        view = activity.findViewById(R.id.crop_view);
    }

    /** The photo's colour under view point (x, y). */
    int photoAt(float x, float y) {
        float[] p = {x, y};
        android.graphics.Matrix inverse = new android.graphics.Matrix();
        // matrix maps photo pixels to view pixels, so its inverse takes a view point back into
        // photo coordinates.
        view.matrix.invert(inverse);
        inverse.mapPoints(p);
        // A view point that maps to photo (200, 50) gives index 1 + 0, which is GREEN. Points
        // outside the photo still get the colour of the nearest quadrant.
        return QUADRANTS[(p[0] < 150 ? 0 : 1) + (p[1] < 100 ? 0 : 2)];
    }

    void pickMode(int position) {
        RecyclerView strip = activity.findViewById(R.id.rv_crop);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only entries already on screen can be picked this way.
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** One finger from the first point through the others, lifted at the last. */
    void drag(float... xy) {
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        // Every pair after the first is sent as a move, and the last pair is sent again as
        // ACTION_UP, so the lift happens where the last move ended.
        for (int i = 2; i < xy.length; i += 2) {
            touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    Bitmap save() {
        activity.findViewById(R.id.iv_finish).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result path comes back under the same extra key that carried the input path.
        return BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("NHB_YPQ_PATH"));
    }

    Bitmap screen() {
        // The bitmap is the view's own size, so its getPixel coordinates match the view
        // coordinates used for touches.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    @Test
    public void showsPhotoFittedToWidthAndListsModesAndShapes() throws Exception {
        RectF shown = new RectF(0, 0, 300, 200);
        // Maps the 300x200 photo's bounds through the view matrix to find where the photo is
        // drawn.
        view.matrix.mapRect(shown);
        assertEquals(0, shown.left, 0.5);
        assertEquals(view.getWidth(), shown.right, 0.5);
        // Fitted to width means the left edge sits at 0 and the right edge at the view width; the
        // vertical middle sits within 1 px of half the view height.
        assertEquals(view.getHeight() / 2f, shown.centerY(), 1);
        Bitmap shot = screen();
        // Ten pixels inside the shown top-left corner is red and ten inside the bottom-right
        // corner is yellow, so the photo is drawn the right way round.
        assertEquals(Color.RED, shot.getPixel(40, (int) shown.top + 10));
        assertEquals(Color.YELLOW, shot.getPixel(view.getWidth() - 40, (int) shown.bottom - 10));
        int shapes = activity.getAssets().list("corp_jhp_jvc/top_nuu_ahd").length;
        // The strip holds two fixed modes, box at 0 and freehand at 1, followed by one entry per
        // mask asset.
        assertEquals(2 + shapes, ((RecyclerView) activity.findViewById(R.id.rv_crop)).getAdapter().getItemCount());
    }

    @Test
    public void shapeModeSavesTheMovedAndResizedBox() {
        pickMode(0);
        // The box is the live rect in view coordinates, so later reads see every change the drags
        // make.
        RectF box = ((ShapeMaskView) view.cropper).rect;
        float cx = box.centerX(), cy = box.centerY();
        // Dragging from the centre moves the whole box 40 px left.
        drag(cx, cy, cx - 20, cy, cx - 40, cy);
        // Because the box was already moved, this drag starts at its new bottom-right corner and
        // pulls it by (+20, -10), which resizes the box.
        drag(box.right, box.bottom, box.right + 10, box.bottom - 5, box.right + 20, box.bottom - 10);
        RectF expected = new RectF(box);
        Bitmap result = save();
        // The saved bitmap has the box's view size, truncated to int.
        assertEquals((int) expected.width(), result.getWidth());
        assertEquals((int) expected.height(), result.getHeight());
        // Each corner of the result, 3 px in, must match the photo colour under the same point of
        // the view.
        for (float[] p : new float[][]{{3, 3}, {expected.width() - 3, 3}, {3, expected.height() - 3}, {expected.width() - 3, expected.height() - 3}}) {
            assertEquals(photoAt(expected.left + p[0], expected.top + p[1]), result.getPixel((int) p[0], (int) p[1]));
        }
        // the box moved left by 40: the red/green edge is 40 px further into it than at the start
        int edge = (int) (view.getWidth() / 2f - expected.left);
        // edge is the view's centre line, where the fitted photo's x = 150 falls, measured from
        // the box's left side; 3 px to either side shows red, then green.
        assertEquals(Color.RED, result.getPixel(edge - 3, 3));
        assertEquals(Color.GREEN, result.getPixel(edge + 3, 3));
    }

    @Test
    public void freehandKeepsOnlyTheEnclosedPixels() {
        // Freehand mode has nothing to save until a stroke has been drawn.
        pickMode(1);
        assertFalse(view.isReadyToSave());
        float cy = view.getHeight() / 2f;
        // The stroke is 21 points on a circle of radius 60 around (160, cy). Point 20 is at angle
        // 2π, the same as point 0, so the loop closes.
        float[] stroke = new float[42];
        for (int i = 0; i < 21; i++) {
            double a = Math.PI * 2 * i / 20;
            stroke[2 * i] = (float) (160 + 60 * Math.cos(a));
            stroke[2 * i + 1] = (float) (cy + 60 * Math.sin(a));
        }
        touch(MotionEvent.ACTION_DOWN, stroke[0], stroke[1]);
        for (int i = 2; i < stroke.length; i += 2) {
            touch(MotionEvent.ACTION_MOVE, stroke[i], stroke[i + 1]);
        }
        // while drawing, the magnifier (top-left 320x320, centred on the finger) shows the photo there
        assertTrue(view.cropper.isMagnifying());
        // The magnifier's centre (160, 160) shows the photo under the finger, so view pixel (180,
        // 140) shows the photo 20 px right of and 20 px above the finger.
        assertEquals(photoAt(stroke[40] + 20, stroke[41] - 20), screen().getPixel(180, 140));
        touch(MotionEvent.ACTION_UP, stroke[40], stroke[41]);
        // saveToFile returns the path it wrote, which allows the box from this first save to be
        // compared with the later one.
        Bitmap first = BitmapFactory.decodeFile(view.saveToFile(new File(activity.getCacheDir(), "first.png")));
        Bitmap result = save();
        int w = result.getWidth(), h = result.getHeight();
        // a second save crops the same box as the first
        assertEquals(first.getWidth(), w);
        assertEquals(first.getHeight(), h);
        // The corners of the circle's bounding box lie outside the stroke, so they are
        // transparent.
        assertEquals(0, Color.alpha(result.getPixel(2, 2)));
        assertEquals(0, Color.alpha(result.getPixel(w - 3, h - 3)));
        // The box is centred on (160, cy), so result x = w/4 is view x 160 - w/4 and result y =
        // 3h/8 is view y cy - h/8; this point is inside the circle and keeps the photo colour.
        assertEquals(photoAt(160 - w / 4f, cy - h / 8f), result.getPixel(w / 4, h * 3 / 8));
        assertEquals(photoAt(160 + w / 8f, cy + h / 8f), result.getPixel(w * 5 / 8, h * 5 / 8));
    }

    @Test
    public void shapeMaskCropsToTheMask() throws Exception {
        // Mode 2 is the first mask, corp_jhp_jvc/top_nuu_ahd/00.png.
        pickMode(2);
        Bitmap mask = BitmapFactory.decodeStream(activity.getAssets().open("corp_jhp_jvc/top_nuu_ahd/00.png"));
        Bitmap first = BitmapFactory.decodeFile(view.saveToFile(new File(activity.getCacheDir(), "first.png")));
        // the sticker is dragged 40 px left and saved again: the box moves with it and keeps its size
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        drag(cx, cy, cx - 20, cy, cx - 40, cy);
        screen(); // a draw refreshes the sticker's corners, as the screen does on a device
        Bitmap result = save();
        int w = result.getWidth(), h = result.getHeight();
        assertEquals(first.getWidth(), w);
        assertEquals(first.getHeight(), h);
        // The mask sticker spans about two thirds of the view width, within 10 px.
        assertEquals(2 * view.getWidth() / 3f, w, 10);
        assertEquals(0, Color.alpha(mask.getPixel(1, 1)));
        // The mask's own corner is transparent, so the saved crop's corner must be transparent
        // too.
        assertEquals(0, Color.alpha(result.getPixel(3, 3)));
        // The box is now centred on (cx - 40, cy), so result (w/4, 3h/4) is view (cx - 40 - w/4,
        // cy + h/4).
        assertEquals(photoAt(cx - 40 - w / 4f, cy + h / 4f), result.getPixel(w / 4, h * 3 / 4));
    }

    @Test
    public void saveWithNoModeCancelsAndCloseFinishes() {
        // With no mode picked there is no cropper, so the finish button returns RESULT_CANCELED.
        activity.findViewById(R.id.iv_finish).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(view.cropper);
        // A second activity built from the same intent tests the close button, because the first
        // one is already finishing.
        CropActivity other = Robolectric.buildActivity(CropActivity.class, activity.getIntent()).setup().get();
        other.findViewById(R.id.iv_cancel).performClick();
        assertTrue(other.isFinishing());
    }

    /** Two fingers zoom the photo about their middle when the cropper doesn't take them; the box stays. */
    @Test
    public void pinchZoomsThePhoto() {
        pickMode(0);
        RectF box = new RectF(((ShapeMaskView) view.cropper).rect);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer 0 keeps id 0 and pointer 1 gets id 1, so the two fingers can be told apart.
        ids[1].id = 1;
        touch(MotionEvent.ACTION_DOWN, cx - 50, cy);
        // The spans are 50, 75 and 100. The first event adds the second finger, with pointer index
        // 1 shifted into the action, and the next two events move both fingers apart symmetrically
        // about cx.
        for (int span = 50; span <= 100; span += 25) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = cx - span;
            at[1].x = cx + span;
            at[0].y = at[1].y = cy;
            int action = span == 50 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        touch(MotionEvent.ACTION_UP, cx - 100, cy);
        RectF shown = new RectF(0, 0, 300, 200);
        view.matrix.mapRect(shown);
        // The finger spread grows from 100 to 200 px, a factor of 2. The photo, which started as
        // wide as the view, ends twice as wide and stays centred on the fingers' middle.
        assertEquals(2 * view.getWidth(), shown.width(), 1);
        assertEquals(cx, shown.centerX(), 1);
        // The unchanged box shows that the two-finger gesture went to the photo and not to the
        // cropper.
        assertEquals(box, ((ShapeMaskView) view.cropper).rect);
    }
}
