package unnamed;

/** Where a delivered bitmap came from. */
public enum DataSourceType {
    /** Decoded for this request. */
    LOCAL,
    /** Taken from ImageLoader.MEMORY_CACHE. */
    MEMORY_CACHE
}
