package unnamed;

/** Options of a decode or encode; none is read anywhere. */
public final class EncodeOptions {
}
