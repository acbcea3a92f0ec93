package unnamed;

/** A bitmap pool; only passed along. */
public interface BitmapPool {
}
