package unnamed;

/** A bitmap pool; only passed along. */
public interface K7f2Z7 {
}
