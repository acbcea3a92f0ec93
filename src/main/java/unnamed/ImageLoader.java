package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's image loader: decodes on EXECUTOR, delivers on the main thread, keeps decoded bitmaps in MEMORY_CACHE. */
public class ImageLoader {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new GlideThreadFactory());
    /** Keyed by model and target size; sized in bytes, an eighth of the heap. */
    public static final LruCache<ObjectKey, Bitmap> MEMORY_CACHE = new LruCache<ObjectKey, Bitmap>(Runtime.getRuntime().maxMemory() / 8) {
        @Override
        public int getSize(Bitmap item) {
            return item == null ? 0 : item.getByteCount();
        }
    };
    /** The latest request of each view (main thread only); older deliveries to the view are dropped. */
    public static final WeakHashMap<ImageView, ImageRequest<?>> VIEW_REQUESTS = new WeakHashMap<>();

    public final Context context;

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoader withContext(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest<Bitmap> asBitmap() {
        return new ImageRequest<>(context);
    }

    /**
     * Decodes a path, File, Uri or Uri string (file, file:///android_asset/, content) scaled to cover w x h, keeping
     * the aspect and never enlarging; w or h 0 keeps the original size. A file is turned upright by its EXIF orientation.
     */
    public static Bitmap decode(Context context, Object model, int w, int h) throws IOException {
        if (model instanceof File) {
            model = ((File) model).getPath();
        }
        if (model instanceof String && !((String) model).startsWith("/")) {
            model = Uri.parse((String) model);
        }
        String path = null;
        String asset = null;
        Uri uri = null;
        if (model instanceof String) {
            path = (String) model;
        } else if (model instanceof Uri) {
            uri = (Uri) model;
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                path = uri.getPath();
                if (path != null && path.startsWith("/android_asset/")) {
                    asset = path.substring("/android_asset/".length());
                    path = null;
                }
            }
        } else {
            throw new IOException("Unsupported model " + model);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodePass(context, path, asset, uri, options);
        int srcW = options.outWidth;
        int srcH = options.outHeight;
        if (srcW <= 0 || srcH <= 0) {
            throw new IOException("Cannot decode " + model);
        }
        int degrees = path != null ? exifDegrees(path) : 0;
        // The upright picture is what covers w x h.
        int uprightW = degrees % 180 == 0 ? srcW : srcH;
        int uprightH = degrees % 180 == 0 ? srcH : srcW;
        float scale = w > 0 && h > 0 ? Math.min(1f, Math.max((float) w / uprightW, (float) h / uprightH)) : 1f;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.inSampleSize * 2 * scale <= 1f) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decodePass(context, path, asset, uri, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }
        int targetW = Math.max(1, Math.round(srcW * scale));
        int targetH = Math.max(1, Math.round(srcH * scale));
        if (bitmap.getWidth() > targetW || bitmap.getHeight() > targetH) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (turned != bitmap) {
                bitmap.recycle();
            }
            bitmap = turned;
        }
        return bitmap;
    }

    /** EXIF orientations 3, 6 and 8 are turns of 180, 90 and 270 degrees clockwise; any other is none. */
    public static int exifDegrees(String path) throws IOException {
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static Bitmap decodePass(Context context, String path, String asset, Uri uri, BitmapFactory.Options options) throws IOException {
        if (path != null) {
            return BitmapFactory.decodeFile(path, options);
        }
        InputStream in = asset != null ? context.getAssets().open(asset) : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** Told by ConnectivityReceiver when the network state flips. */
    public interface ConnectivityCallback {
        void onConnectivityChanged(boolean isConnected);
    }
}
