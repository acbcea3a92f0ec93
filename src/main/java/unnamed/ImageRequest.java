/*
 * start checks the memory cache, and on a miss decodes on ImageLoader's single worker thread;
 * deliver then posts every outcome to the main thread. For an ImageView, VIEW_REQUESTS records
 * this request, so once a later request takes over the same view, this one's result is dropped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;

/** One load: set the model (and options, listener), then into() or submit() on the main thread. */
public class ImageRequest<T> {
    public final Context context;
    public Object model;
    /**
     * isModelSet tells apart no model at all, where start throws, from a model set to null, which
     * is delivered as a failure.
     */
    public boolean isModelSet;
    public ImageOptions options = new ImageOptions();
    public RequestListener requestListener;

    public ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest<T> loadPath(String path) {
        model = path;
        isModelSet = true;
        return this;
    }

    public ImageRequest<T> loadUri(Uri uri) {
        model = uri;
        isModelSet = true;
        return this;
    }

    public ImageRequest<T> apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    public ImageRequest<T> listener(RequestListener listener) {
        this.requestListener = listener;
        return this;
    }

    /** Shows the bitmap as a BitmapDrawable; without overrideSize it is sized to the view (or the display). */
    public void into(ImageView view) {
        DrawableTarget target = new DrawableTarget(view);
        target.setResource(null);
        // The request is registered before start, so a memory-cache hit, which is also posted,
        // still passes the check in deliver.
        ImageLoader.VIEW_REQUESTS.put(view, this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Example: a view not yet laid out with a MATCH_PARENT width has neither a positive
        // laid-out width nor a positive param (-1), so side falls back to the display width, such
        // as 1080.
        int w = options.width > 0 ? options.width : side(view.getWidth(), params == null ? 0 : params.width, metrics.widthPixels);
        int h = options.height > 0 ? options.height : side(view.getHeight(), params == null ? 0 : params.height, metrics.heightPixels);
        start(target, view, w, h);
    }

    public void into(ResourceCallback target) {
        start(target, null, options.width, options.height);
    }

    /** The listener is the only receiver. */
    public void submit() {
        start(null, null, options.width, options.height);
    }

    private static int side(int laidOut, int param, int display) {
        return laidOut > 0 ? laidOut : param > 0 ? param : display;
    }

    private void start(final ResourceCallback target, final ImageView view, final int w, final int h) {
        if (!isModelSet) {
            throw new IllegalArgumentException("call loadPath/loadUri before into/submit");
        }
        final Object model = this.model;
        final boolean useCache = !options.skipMemoryCache;
        if (model == null) {
            deliver(target, view, model, null, null, new LoadException("Model is null", null));
            return;
        }
        // The key pairs the model with the target size, so one path asked for at 200 x 200 and at
        // 400 x 400 makes two cache entries.
        final ObjectKey key = new ObjectKey(Arrays.asList(model, w, h));
        if (useCache) {
            Bitmap cached = ImageLoader.MEMORY_CACHE.get(key);
            // A recycled bitmap cannot be drawn, so it is removed and the image is decoded again.
            if (cached != null && cached.isRecycled()) {
                ImageLoader.MEMORY_CACHE.remove(key);
            } else if (cached != null) {
                // Even a cache hit goes through deliver, so the caller always gets the result
                // later, on the main thread, never inside this call.
                deliver(target, view, model, cached, DataSourceType.MEMORY_CACHE, null);
                return;
            }
        }
        ImageLoader.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = ImageLoader.decode(context, model, w, h);
                    if (useCache) {
                        ImageLoader.MEMORY_CACHE.put(key, bitmap);
                    }
                    deliver(target, view, model, bitmap, DataSourceType.LOCAL, null);
                } catch (Exception e) {
                    // Any exception from decode, such as the IOException for an unsupported model
                    // or unreadable data, becomes a LoadException with it as the cause.
                    deliver(target, view, model, null, null, new LoadException("Failed to load " + model, e));
                }
            }
        });
    }

    /** On the main thread: the listener first; the target only on success and when the listener returns false. */
    private void deliver(final ResourceCallback target, final ImageView view, final Object model, final Bitmap bitmap,
                         final DataSourceType source, final LoadException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A newer request now owns this view, so this stale result is dropped without
                // telling the listener either.
                if (view != null && ImageLoader.VIEW_REQUESTS.get(view) != ImageRequest.this) {
                    return;
                }
                if (error != null) {
                    if (requestListener != null) {
                        requestListener.onLoadFailed(error, model, target, true);
                    }
                    return;
                }
                // A listener that returns true consumes the result, and the target never sees it.
                if (requestListener != null && requestListener.onResourceReady(bitmap, model, target, source, true)) {
                    return;
                }
                if (target != null) {
                    // Image views get a BitmapDrawable made with the view's resources; other
                    // targets get the Bitmap itself.
                    target.onResourceReady(view != null ? new BitmapDrawable(view.getResources(), bitmap) : bitmap, null);
                }
            }
        });
    }
}
