package unnamed;

/** Disk-cache strategy; the loader has no disk cache, so nothing consults these methods. */
public abstract class ResourceListener {
    public static final ResourceListener NONE = new NoOpListener();

    public abstract boolean onResourceReady(boolean isFromAlternateCacheKey, DataSourceType dataSourceType, DataSource dataSource);

    public abstract boolean onLoadFailed(DataSourceType dataSourceType);

    public abstract boolean isReady();

    public abstract boolean isEnabled();
}
