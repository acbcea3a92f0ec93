/*
 * Drives ImageLoader end to end under Robolectric. Each test writes a real image file or names an
 * asset or content URI, starts a bitmap request, then calls finish() before asserting. One shared
 * listener and one shared target append to a single events list, and the tests read results from
 * it by index. A completed load with a target adds its data source, its bitmap and the thread
 * marker, in that order; a submit() adds two entries and a failure adds one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * The Robolectric application context, used both to build requests and to find the cache
     * directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /** What the listener and the target saw, in order. */
    private final List<Object> events = new ArrayList<>();

    /**
     * Returns false in both callbacks, and the tests see the target still called after a ready
     * result, so the target's marker lands right after the resource.
     */
    private final RequestListener listener = new RequestListener() {
        @Override
        public boolean onResourceReady(Object resource, Object model, ResourceCallback target, DataSourceType dataSource, boolean isFirstResource) {
            events.add(dataSource);
            events.add(resource);
            return false;
        }

        @Override
        public boolean onLoadFailed(LoadException e, Object model, ResourceCallback target, boolean isFirstResource) {
            events.add(e);
            return false;
        }
    };

    private final ResourceCallback target = new ResourceCallback() {
        @Override
        public void onResourceReady(Object resource, Transition transition) {
            // Records which thread delivered the result; overrideSizeCoversOnMainThread expects
            // "main".
            events.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other");
        }
    };

    /**
     * Writes a solid red w-by-h PNG at full quality, creating dir first so new folders such as the
     * external storage root also work.
     */
    private static File png(File dir, String name, int w, int h) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Waiting on an empty task submitted after the loads lets earlier executor work finish first,
     * as the tests rely on; idling the main looper then runs the results posted there.
     */
    private static void finish() throws Exception {
        ImageLoader.EXECUTOR.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ImageRequest<Bitmap> request(ImageOptions options) {
        return ImageLoader.withContext(context).asBitmap().apply(options).listener(listener);
    }

    @Test
    public void loadsFileIntoImageView() throws Exception {
        File file = png(context.getCacheDir(), "view.png", 40, 30);
        ImageView view = new ImageView(context);
        ImageLoader.withContext(context).asBitmap().loadPath(file.getPath()).into(view);
        // Checked before finish(): the view is still empty, so into() does not decode on the
        // calling thread.
        assertNull(view.getDrawable());
        finish();
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // A width of 40 and red at the center show the file reached the view unscaled when no size
        // is set.
        assertEquals(40, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(20, 15));
    }

    /** Same model and size: the second load is the cached bitmap, unless skipped; a recycled entry is decoded again. */
    @Test
    public void memoryCacheRule() throws Exception {
        String path = png(context.getCacheDir(), "cache.png", 50, 50).getPath();
        ImageOptions options = new ImageOptions().overrideSize(20, 20);
        request(options).loadPath(path).into(target);
        finish();
        request(options).loadPath(path).into(target);
        finish();
        // Indices 0-2 are the first load and 3-5 the second; the same object at 1 and 4 shows the
        // cache hands back its entry, not a copy.
        assertEquals(DataSourceType.LOCAL, events.get(0));
        assertEquals(DataSourceType.MEMORY_CACHE, events.get(3));
        assertSame(events.get(1), events.get(4));
        // skipMemoryCache forces a fresh decode (LOCAL at 6), which yields a different bitmap at
        // 7.
        request(new ImageOptions().overrideSize(20, 20).skipMemoryCache(true)).loadPath(path).into(target);
        finish();
        assertEquals(DataSourceType.LOCAL, events.get(6));
        assertNotSame(events.get(1), events.get(7));
        ((Bitmap) events.get(1)).recycle();
        // Events 0-8 are already taken; once the cached bitmap at 1 is recycled, the same request
        // decodes the file again (9) and delivers a live bitmap (10).
        request(options).loadPath(path).into(target);
        finish();
        assertEquals(DataSourceType.LOCAL, events.get(9));
        assertTrue(!((Bitmap) events.get(10)).isRecycled());
    }

    /** 400x300 covering 100x100 keeps the aspect: 133x100, listener first, then the target on the main thread. */
    @Test
    public void overrideSizeCoversOnMainThread() throws Exception {
        File file = png(context.getCacheDir(), "big.png", 400, 300);
        request(new ImageOptions().overrideSize(100, 100)).loadPath(file.getPath()).into(target);
        finish();
        Bitmap bitmap = (Bitmap) events.get(1);
        // Cover scaling takes the larger ratio, max(100/400, 100/300) = 1/3, so 400x300 becomes
        // 133.3 by 100 and the width ends as 133.
        assertEquals(133, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        assertEquals("main", events.get(2));
    }

    /** A 200x120 JPEG with EXIF orientation 6 (left half red, top once turned) shows 120x200; 60x150 is covered upright. */
    @Test
    public void exifOrientationTurnsTheFileUpright() throws Exception {
        File file = new File(context.getCacheDir(), "turned.jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(bitmap);
        // Clipping to the left 100 columns makes drawColor paint only the left half red; the rest
        // stays blue.
        canvas.clipRect(0, 0, 100, 120);
        canvas.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // The orientation tag is set after encoding, so the stored pixels stay 200x120 and only
        // the tag says to turn them a quarter clockwise.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        ImageView view = new ImageView(context);
        // This load has no listener, so the events list holds only the sized request's results.
        ImageLoader.withContext(context).asBitmap().loadUri(Uri.fromFile(file)).into(view);
        request(new ImageOptions().overrideSize(60, 150)).loadPath(file.getPath()).into(target);
        finish();
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // Turned a quarter clockwise, the red left half becomes the top half, so (60, 20) is red
        // and (60, 180) is blue.
        assertTrue(Color.red(shown.getPixel(60, 20)) > 200 && Color.blue(shown.getPixel(60, 180)) > 200);
        Bitmap sized = (Bitmap) events.get(1);
        // The turn is applied before sizing: covering 60x150 from the upright 120x200 takes
        // max(60/120, 150/200) = 0.75, giving 90x150.
        assertEquals(90, sized.getWidth());
        assertEquals(150, sized.getHeight());
    }

    @Test
    public void loadsAssetAndContentUris() throws Exception {
        // submit() has no target, so each load adds only its source and bitmap: the asset at 0-1
        // and the content URI at 2-3.
        request(new ImageOptions()).loadUri(ScreenUtils.assetUri("empty_img_vbj_yim.png")).submit();
        File file = png(Environment.getExternalStorageDirectory(), "content.png", 30, 20);
        // FileProvider.getUriForFile throws unless this authority matches a provider configured
        // with a path that holds the file.
        Uri uri = FileProvider.getUriForFile(context, "com.bridenex.hdrcam.fileProvider", file);
        assertEquals("content", uri.getScheme());
        request(new ImageOptions()).loadUri(uri).submit();
        finish();
        assertEquals(16, ((Bitmap) events.get(1)).getWidth());
        assertEquals(30, ((Bitmap) events.get(3)).getWidth());
    }

    /** A missing file and a null model reach onLoadFailed only; the target is not called. */
    @Test
    public void failuresReachListener() throws Exception {
        request(new ImageOptions()).loadPath(new File(context.getCacheDir(), "missing.png").getPath()).into(target);
        request(new ImageOptions()).loadPath(null).into(target);
        finish();
        // Two events in all means that neither failure reached the target or added a data source.
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof LoadException);
        assertTrue(events.get(1) instanceof LoadException);
    }
}
