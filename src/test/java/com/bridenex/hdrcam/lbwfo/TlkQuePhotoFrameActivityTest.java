/*
 * Robolectric tests of TlkQuePhotoFrameActivity, covering four areas: frame choice from bundled
 * assets, moving and pinching a picked photo under the frame, the background colour, and the saved
 * composite with its storage permission flow. The class also holds static helpers that other tests
 * use. drain flushes the ScreenUtils and ImageLoader executors and the main looper. pickPhoto
 * answers the album picker. works lists the output folder. saveAsksPermission runs the permission
 * check for any BaseActivity that has a save button. Tests call drain after setup and after each
 * action that loads or saves in the background.
 */
package com.bridenex.hdrcam.lbwfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridenex.hdrcam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.ScreenUtils;

@RunWith(RobolectricTestRunner.class)
public class TlkQuePhotoFrameActivityTest {
    /** Runs the queued background work and what it posts back to the main thread. */
    public static void drain() throws Exception {
        // Waiting on an empty task lets the work queued ahead of it on that executor finish. Two
        // rounds cover background work that posts to the main thread, which in turn queues more
        // background work.
        for (int i = 0; i < 2; i++) {
            ScreenUtils.executor.submit(() -> { }).get();
            ImageLoader.EXECUTOR.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Bitmap asset(String path) throws Exception {
        // The asset bitmaps are compared with the shown frame through sameAs, which compares
        // pixels and not object identity.
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(path));
    }

    /**
     * The view must already be laid out, because createBitmap rejects a width or height of zero.
     */
    public static Bitmap shot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Taps the album button and answers the picker with a 40x40 magenta photo. */
    public static void pickPhoto(Activity a) throws Exception {
        a.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UziPvdPhotosActivity.class.getName(), request.intent.getComponent().getClassName());
        // Request code 219 is the code the result below is delivered against.
        assertEquals(219, request.requestCode);
        File file = File.createTempFile("photo", ".png");
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path travels under the extra named by the path string resource, the same key the
        // picker returns. drain then lets the photo load into the bottom image.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(a.getString(R.string.path), file.getPath()));
        drain();
    }

    /** The works folder's files (the folder the main list shows), null while it doesn't exist. */
    public static File[] works(Activity a) {
        // The resource strings are joined without separators, so they must carry their own
        // slashes. listFiles returns null while the folder is missing, which is how a refused save
        // is shown to have written nothing.
        return new File(Environment.getExternalStorageDirectory() + a.getString(R.string.files_root_path)
                + a.getString(R.string.app_name) + a.getString(R.string.camera_dir)).listFiles();
    }

    /** Save without the permission: it is asked for; a denial toasts, a grant runs the save. */
    public static void saveAsksPermission(BaseActivity a) throws Exception {
        a.findViewById(R.id.tv_save).performClick();
        // Only the first requested permission is compared, against the first entry of
        // storagePermissions.
        assertEquals(a.storagePermissions[0], shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Both results are denied under request code 1, so the media permission toast must appear
        // and the works folder must not be created.
        a.onRequestPermissionsResult(1, a.storagePermissions, denied);
        assertEquals(a.getString(R.string.media_permission), ShadowToast.getTextOfLatestToast());
        assertNull(works(a));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(a.storagePermissions);
        // new int[2] holds two zeros, which equal PERMISSION_GRANTED. With the grant in place the
        // save runs, and after drain exactly one file exists.
        a.onRequestPermissionsResult(1, a.storagePermissions, new int[2]);
        drain();
        assertEquals(1, works(a).length);
    }

    @Test
    public void frameZeroAtStartAndThePanelChoosesAnother() throws Exception {
        TlkQuePhotoFrameActivity a = Robolectric.buildActivity(TlkQuePhotoFrameActivity.class).setup().get();
        drain();
        // Right after setup the frame shows asset 00.png.
        assertTrue(asset("photo_frame_kvz_tsm/00.png").sameAs(((BitmapDrawable) a.frameImage.getDrawable()).getBitmap()));
        a.findViewById(R.id.tv_style).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.dialog.window.isShowing());
        RecyclerView list = a.dialog.recyclerView;
        // The style panel lists two frames, and tapping position 1 switches the frame to 01.png.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        drain();
        assertTrue(asset("photo_frame_kvz_tsm/01.png").sameAs(((BitmapDrawable) a.frameImage.getDrawable()).getBitmap()));
    }

    @Test
    public void pickedPhotoMovesAndTheSaveHoldsFramePhotoAndColour() throws Exception {
        TlkQuePhotoFrameActivity a = Robolectric.buildActivity(TlkQuePhotoFrameActivity.class).setup().get();
        // The permission is granted up front so that tapping save writes the file directly,
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(a.storagePermissions);
        drain();
        pickPhoto(a);
        // (20, 20) is the centre of the 40x40 magenta photo.
        assertEquals(Color.MAGENTA, ((BitmapDrawable) a.bottomImage.getDrawable()).getBitmap().getPixel(20, 20));
        View area = (View) a.frameImage.getParent();
        // w and h are the frame area's size. The drag and the saved-pixel checks are measured from
        // its centre.
        int w = area.getWidth(), h = area.getHeight();
        // a finger drags the photo 30 right and 20 down (the frame on top lets the touch through)
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 2, h / 2, 0));
        // A move of 30 right and 20 down must give the same translation, so the drag follows the
        // finger one to one.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w / 2 + 30, h / 2 + 20, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, w / 2 + 30, h / 2 + 20, 0));
        assertEquals(30f, a.bottomImage.getTranslationX(), 0.01f);
        assertEquals(20f, a.bottomImage.getTranslationY(), 0.01f);

        a.findViewById(R.id.tv_color).performClick();
        assertTrue(a.popup.window.isShowing());
        // The colour applies to the area's background at once, with no confirm step.
        a.popup.colorView.setColor(Color.GREEN);
        assertEquals(Color.GREEN, ((ColorDrawable) area.getBackground()).getColor());

        a.findViewById(R.id.tv_save).performClick();
        drain();
        // The progress dialog is gone after drain, which shows the save finished.
        assertFalse(a.progressDialog.isShowing());
        Bitmap saved = BitmapFactory.decodeFile(works(a)[0].getPath());
        // The saved image is as wide as the area, so the area's coordinates address the saved
        // pixels directly.
        assertEquals(w, saved.getWidth());
        // Near the left edge at mid-height the saved pixel must match pixel (0, 60) of frame
        // 00.png, which shows the frame is drawn into the file.
        assertEquals(asset("photo_frame_kvz_tsm/00.png").getPixel(0, 60), saved.getPixel(2, h / 2));
        // The moved photo's centre is still magenta. A point 60 px left of that centre shows the
        // green background, so both the photo's offset and the colour are saved.
        assertEquals(Color.MAGENTA, saved.getPixel(w / 2 + 30, h / 2 + 20));
        assertEquals(Color.GREEN, saved.getPixel(w / 2 - 30, h / 2));
    }

    /** Fingers at xs on the centre line, dispatched to area: ids 0 and 1, or one finger, 0 going down and 1 after 0 lifted. */
    static void fingers(View area, int action, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Pointers normally get ids 0 and 1 by index. A lone finger after ACTION_DOWN gets id
            // 1, the finger that stays down after finger 0 lifts.
            ids[i].id = xs.length == 1 && action != MotionEvent.ACTION_DOWN ? 1 : i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            // Every finger sits on the area's vertical centre, so only x changes the span.
            at[i].y = area.getHeight() / 2f;
        }
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Fingers spreading 100, 150, 200, 250 px apart zoom 1.5, 2, 2.5; after one lifts the other drags without a jump. */
    @Test
    public void pinchFollowsTheFingersAndALiftedFingerDoesNotJump() throws Exception {
        TlkQuePhotoFrameActivity a = Robolectric.buildActivity(TlkQuePhotoFrameActivity.class).setup().get();
        drain();
        View area = (View) a.frameImage.getParent();
        float cx = area.getWidth() / 2f;
        fingers(area, MotionEvent.ACTION_DOWN, cx - 50);
        // The action carries pointer index 1, so the second finger lands 100 px from the first;
        // that span is the base the scale is measured against.
        fingers(area, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx - 50, cx + 50);
        for (int span = 150; span <= 250; span += 50) {
            // The scale is the span over 100: 150 gives 1.5, 200 gives 2 and 250 gives 2.5.
            fingers(area, MotionEvent.ACTION_MOVE, cx - span / 2f, cx + span / 2f);
            assertEquals(span / 100f, a.bottomImage.getScaleX(), 0.01f);
        }
        // No index is shifted into the action, so pointer index 0 lifts and the finger at cx + 125
        // remains.
        fingers(area, MotionEvent.ACTION_POINTER_UP, cx - 125, cx + 125);
        // The first single-finger move must only set a new reference point. The next one moves 5
        // px, so the translation must end near 5 with no jump from the pinch.
        fingers(area, MotionEvent.ACTION_MOVE, cx + 125);
        fingers(area, MotionEvent.ACTION_MOVE, cx + 130);
        assertEquals(5f, a.bottomImage.getTranslationX(), 0.5f);
    }

    @Test
    public void saveAsksForStoragePermission() throws Exception {
        // No permission is granted here, so the save must go through the request path.
        saveAsksPermission(Robolectric.buildActivity(TlkQuePhotoFrameActivity.class).setup().get());
    }
}
