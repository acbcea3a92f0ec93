/*
 * Robolectric tests of the UziPvdPhotosActivity picker. The picker reads a content provider
 * registered under the "media" authority, which serves rows for the files in the static FILES
 * list. Before each test, ten 8x8 PNGs are written one minute apart into alternating folders, and
 * the shared selection is cleared. start builds the picker with a start type and class name, then
 * drain waits for the scan thread, the image loader and the main looper. The helpers cell, tap,
 * badge and path read the grid. The tests cover single picks, numbered multi-select with a limit,
 * clearing, folder filtering, camera capture, permission refusal, PhotoBean equality, and an
 * images table without a duration column.
 */
package com.bridenex.hdrcam.lbwfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridenex.hdrcam.cogau.PhotoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.PhotoSelection;
import unnamed.ScanCompletedListener;

/** The picker over a "media" provider that lists image files the test wrote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h900dp")
public class UziPvdPhotosActivityTest {
    /**
     * The list is static because the provider instance reads it. It is cleared before each test,
     * since static state outlives a single test.
     */
    static final List<File> FILES = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept so tests can recreate or destroy the activity they started.
     */
    ActivityController<UziPvdPhotosActivity> controller;

    /** MediaStore's stand-in: rows for FILES, newest first when asked for that order. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The copy keeps sorting from reordering FILES, whose indexes the tests use.
            List<File> files = new ArrayList<>(FILES);
            // Only the exact order "date_modified DESC" is newest-first; any other order returns
            // FILES in the order they were written.
            if ((MediaStore.Images.Media.DATE_MODIFIED + " DESC").equals(sortOrder)) {
                files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            }
            // Each row follows the requested projection. DATA gets the path, DISPLAY_NAME the
            // name, DATE_MODIFIED the seconds (lastModified / 1000) and MIME_TYPE "image/png".
            // Every other column gets 8, which matches the 8x8 files.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File f : files) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    row.add(column.equals(MediaStore.Images.Media.DATA) ? f.getPath()
                            : column.equals(MediaStore.Images.Media.DISPLAY_NAME) ? f.getName()
                            : column.equals(MediaStore.Images.Media.DATE_MODIFIED) ? f.lastModified() / 1000
                            : column.equals(MediaStore.Images.Media.MIME_TYPE) ? "image/png" : 8);
                }
            }
            return cursor;
        }

        /**
         * onCreate returns true so the provider can be set up. The write methods do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** An images table from before API 29: no "duration" column, and an unknown column is refused. */
    public static class OldMedia extends Media {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Any projection that asks for DURATION fails, and the test below requires the grid to
            // fill anyway.
            if (Arrays.asList(projection).contains(MediaStore.Images.Media.DURATION)) {
                throw new IllegalArgumentException("no such column: duration");
            }
            return super.query(uri, projection, selection, args, sortOrder);
        }
    }

    @Before
    public void writePhotos() throws Exception {
        FILES.clear();
        // The selection is a static list, so a pick left over from an earlier test would change
        // badges and counts.
        PhotoSelection.selectedPhotos.clear();
        // A later setup under the same authority, as in the OldMedia test, replaces this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        // With storage granted, the picker loads at once instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // photo i was taken i minutes after photo 0; even ones in DCIM, odd ones in Pictures
        for (int i = 0; i < 10; i++) {
            // Even indexes go to DCIM and odd ones to Pictures: p0, p2 … p8 are in DCIM and p1 …
            // p9 in Pictures, and p9 is the newest.
            File f = new File(Environment.getExternalStorageDirectory(), (i % 2 == 0 ? "DCIM/p" : "Pictures/p") + i + ".png");
            writePng(f, 1_600_000_000_000L + i * 60_000L);
            FILES.add(f);
        }
    }

    static void writePng(File f, long time) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is set after writing, because writing resets the modification time.
        f.setLastModified(time);
    }

    UziPvdPhotosActivity start(int type, String className) throws Exception {
        Intent intent = new Intent(app, UziPvdPhotosActivity.class).putExtra("uzi_pvd_startType", type)
                .putExtra("uzi_pvd_className", className);
        controller = Robolectric.buildActivity(UziPvdPhotosActivity.class, intent).setup();
        UziPvdPhotosActivity a = controller.get();
        drain(a);
        return a;
    }

    static void drain(UziPvdPhotosActivity a) throws Exception {
        // Joining the scan thread first makes sure the query has run. The first idle delivers its
        // results, the executor flush finishes image loads, and the one-second idle runs delayed
        // posts.
        UziPvdPhotosActivity.getMediaScanner(a).scanThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        ImageLoader.EXECUTOR.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View cell(Activity a, int position) {
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so the
        // tall screen in the class config must fit the cells the tests read.
        return ((RecyclerView) a.findViewById(R.id.photo_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(Activity a, int position) {
        // The tap goes to the image view inside the cell, not to the cell itself.
        cell(a, position).findViewById(R.id.iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String badge(Activity a, int position) {
        return ((TextView) cell(a, position).findViewById(R.id.number)).getText().toString();
    }

    static String path(UziPvdPhotosActivity a, int position) {
        return ((PhotoBean) UziPvdPhotosActivity.getPhotoAdapter(a).dataList.get(position)).filePath;
    }

    static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void pickOneReturnsItsPathOrOpensTheNamedClass() throws Exception {
        // Type 2 with no class name is a single pick that returns a path.
        UziPvdPhotosActivity a = start(2, null);
        assertFalse(UziPvdPhotosActivity.getProgressDialog(a).isShowing());
        assertEquals(10, ((RecyclerView) a.findViewById(R.id.photo_list)).getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) {
            // Newest-first means position i holds FILES[9 - i].
            assertEquals(FILES.get(9 - i).getPath(), path(a, i));
        }
        // In single-pick mode the second tap replaces the first, so only position 2, which is
        // FILES[7], has badge "1" and the count reads "1/1".
        tap(a, 0);
        tap(a, 2);
        assertEquals("", badge(a, 0));
        assertEquals("1", badge(a, 2));
        assertEquals("1/1", text(a, R.id.count_text).getText().toString());
        // Tapping the count text confirms the selection.
        text(a, R.id.count_text).performClick();
        ShadowActivity shadow = shadowOf(a);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(FILES.get(7).getPath(), shadow.getResultIntent().getStringExtra(a.getString(R.string.path)));
        assertTrue(a.isFinishing());

        // Type 1 with a class name starts that class with the pick, here position 1 (FILES[8])
        // under "uzi_pvd_imagePath", and then finishes.
        a = start(1, Activity.class.getName());
        tap(a, 1);
        text(a, R.id.count_text).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(FILES.get(8).getPath(), next.getStringExtra("uzi_pvd_imagePath"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void numberedSelectionClearAndFolders() throws Exception {
        // Type 0 numbers each pick in order.
        UziPvdPhotosActivity a = start(0, null);
        for (int i = 0; i < 10; i++) {
            tap(a, i);
        }
        // the tenth photo is refused
        assertEquals("9", badge(a, 8));
        assertEquals("", badge(a, 9));
        assertEquals("9/9", text(a, R.id.count_text).getText().toString());
        // Deselecting badge 4 renumbers the later picks, so position 4 drops from 5 to 4.
        tap(a, 3);
        assertEquals("4", badge(a, 4));
        // Clearing hides the count and removes every badge.
        text(a, R.id.text_clear).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, text(a, R.id.count_text).getVisibility());
        assertEquals("", badge(a, 0));
        // a cell selected before the clear is selected again by one tap
        tap(a, 0);
        assertEquals("1", badge(a, 0));
        // The limit of 9 is still shown after a clear.
        assertEquals("1/9", text(a, R.id.count_text).getText().toString());

        View panel = a.findViewById(R.id.bottom_panel);
        // toggle_text opens the folder panel, which lists the two folders; position 1 is DCIM.
        text(a, R.id.toggle_text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, panel.getVisibility());
        RecyclerView folders = a.findViewById(R.id.folder_list);
        assertEquals(2, folders.getAdapter().getItemCount());
        View dcim = folders.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("DCIM", ((TextView) dcim.findViewById(R.id.folder_name)).getText().toString());
        // Choosing DCIM closes the panel, renames the toggle, and narrows the grid to the five
        // even files, newest first (FILES[8]).
        dcim.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("DCIM", text(a, R.id.toggle_text).getText().toString());
        assertEquals(5, UziPvdPhotosActivity.getPhotoAdapter(a).getItemCount());
        assertEquals(FILES.get(8).getPath(), path(a, 0));
        // text_done makes the panel visible again.
        text(a, R.id.text_done).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // confirming returns every selected path, in the order picked
        tap(a, 0);
        text(a, R.id.count_text).performClick();
        assertEquals(Arrays.asList(FILES.get(9).getPath(), FILES.get(8).getPath()),
                shadowOf(a).getResultIntent().getStringArrayListExtra(a.getString(R.string.path)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void beansWithOnePathInAnyCaseAreOneEntry() {
        PhotoBean lower = new PhotoBean("b", "/a/b.png", 8, 8, 8, 0, 0, "image/png");
        PhotoBean upper = new PhotoBean("B", "/A/B.PNG", 8, 8, 8, 0, 0, "image/png");
        PhotoBean noPath = new PhotoBean("c", null, 8, 8, 8, 0, 0, "image/png");
        // Paths that differ only in case give one set entry, so both equals and hashCode ignore
        // case.
        assertEquals(1, new HashSet<>(Arrays.asList(lower, upper)).size());
        assertFalse(lower.equals(null));
        // A bean with a null path is never equal to one with a path, in either direction.
        assertFalse(noPath.equals(lower));
        assertFalse(lower.equals(noPath));
    }

    @Test
    public void cameraShotIsAddedAndACancelDeletesTheFile() throws Exception {
        // With camera permission granted, the button starts the capture without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UziPvdPhotosActivity a = start(2, null);
        a.findViewById(R.id.camera_btn).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture uses request code 14 and a content URI from the app's file provider, and
        // photoFile exists before the camera writes into it.
        assertEquals(14, capture.requestCode);
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        assertEquals("com.bridenex.hdrcam.fileProvider", out.getAuthority());
        assertTrue(a.photoFile.exists());
        // Cancelling deletes the empty output file.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertFalse(a.photoFile.exists());

        a.findViewById(R.id.camera_btn).performClick();
        capture = shadowOf(a).getNextStartedActivityForResult();
        // The file reference is kept because the activity is replaced before the result arrives.
        File shot = a.photoFile;
        writePng(shot, 1_700_000_000_000L); // what the camera app does
        FILES.add(shot);
        // the picker is recreated while the camera app is in front
        a = controller.recreate().get();
        drain(a);
        // The result is delivered to the new instance, and the scan callback then reports the
        // shot's path.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
        new ScanCompletedListener(a).onScanCompleted(shot.getPath(), null);
        drain(a);
        // The shot has the newest time (1.7e12 ms), so it lands first and is already picked, with
        // badge "1" and count "1/1".
        assertEquals(shot.getPath(), path(a, 0));
        assertEquals("1", badge(a, 0));
        assertEquals("1/1", text(a, R.id.count_text).getText().toString());
    }

    @Test
    public void storageDeniedClosesTheScreen() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UziPvdPhotosActivity a = Robolectric.buildActivity(UziPvdPhotosActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Denying both storage permissions must finish the picker and show the media permission
        // toast.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.media_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rationaleCancelClosesThePicker() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Because a rationale is due for both permissions, setup shows a dialog before any
        // request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        controller = Robolectric.buildActivity(UziPvdPhotosActivity.class).setup();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog and must finish the picker.
        rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rationale.isShowing());
        assertTrue(controller.get().isFinishing());
        // The rest of the lifecycle runs after the dialog is gone.
        controller.pause().stop().destroy();
    }

    @Test
    public void anImagesTableWithoutDurationStillFillsTheGrid() throws Exception {
        // Registering OldMedia replaces Media, so the picker's query must cope without the
        // duration column.
        Robolectric.setupContentProvider(OldMedia.class, "media");
        UziPvdPhotosActivity a = start(2, null);
        assertEquals(10, UziPvdPhotosActivity.getPhotoAdapter(a).getItemCount());
        assertEquals(FILES.get(9).getPath(), path(a, 0));
    }
}
