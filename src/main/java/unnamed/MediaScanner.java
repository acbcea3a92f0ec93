/*
 * Reads image rows from the external MediaStore on a new thread, newest modification date first,
 * and turns each row into a PhotoBean filed under its parent directory. Folders are kept in a
 * LinkedHashMap keyed by directory path, so their order follows each folder's newest photo. When
 * the cursor is exhausted or absent, the listener gets the full photo list and a copy of the
 * folder values. An interrupt ends the loop and skips the callback.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.bridenex.hdrcam.cogau.PhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Lists the device's images from MediaStore, newest first, and groups them by folder, on scanThread. */
public class MediaScanner {
    /**
     * Holds only the thread started by the latest scan; starting a new scan does not stop an
     * earlier thread.
     */
    public Thread scanThread;

    public interface ScanListener {
        /** Called on scanThread. */
        void onScanFinished(List<PhotoBean> photos, List<Folder> folders);
    }

    /** The photos of one directory; the first (newest) is the cover. */
    public static class Folder {
        public String name;
        public String path;
        public List<PhotoBean> photos = new ArrayList<>();
    }

    public void scan(final Context context, final ScanListener listener) {
        scanThread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<PhotoBean> photos = new ArrayList<>();
                Map<String, Folder> folders = new LinkedHashMap<>();
                // The columns in the order of PhotoBean's constructor; no duration, which images have only from API 29.
                String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.MIME_TYPE};
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                // A null cursor, which query can return, still reaches the callback with two empty
                // lists.
                if (cursor != null) {
                    try {
                        // moveToFirst, not a bare moveToNext: a reused cursor is rewound for a rescan.
                        if (cursor.moveToFirst()) {
                            do {
                                // Checked once per row. Returning here still closes the cursor in
                                // finally, but the listener is never called.
                                if (Thread.currentThread().isInterrupted()) {
                                    return;
                                }
                                PhotoBean photo = new PhotoBean(cursor.getString(0), cursor.getString(1),
                                        cursor.getLong(2), cursor.getInt(3), cursor.getInt(4), cursor.getLong(5),
                                        0, cursor.getString(6));
                                photos.add(photo);
                                // Example: /sdcard/DCIM/Camera/a.jpg is filed under the path
                                // /sdcard/DCIM/Camera with the name Camera.
                                File dir = new File(photo.filePath).getParentFile();
                                Folder folder = folders.get(dir.getPath());
                                if (folder == null) {
                                    folder = new Folder();
                                    folder.name = dir.getName();
                                    folder.path = dir.getPath();
                                    folders.put(folder.path, folder);
                                }
                                folder.photos.add(photo);
                            } while (cursor.moveToNext());
                        }
                    } finally {
                        cursor.close();
                    }
                }
                // The folders are copied into a new ArrayList in map insertion order, so the
                // listener can change that list without touching the map.
                listener.onScanFinished(photos, new ArrayList<>(folders.values()));
            }
        });
        scanThread.start();
    }
}
