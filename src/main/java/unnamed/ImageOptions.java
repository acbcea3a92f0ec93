package unnamed;

/** Options of one request; size 0 x 0 means unset. */
public class ImageOptions {
    /** Stored only: the loader has no disk cache. */
    public ResourceListener strategy = ResourceListener.NONE;
    public boolean skipMemoryCache;
    public int width;
    public int height;

    public ImageOptions diskCacheStrategy(ResourceListener strategy) {
        this.strategy = strategy;
        return this;
    }

    public ImageOptions skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    public ImageOptions overrideSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
