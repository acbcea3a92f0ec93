package unnamed;

import java.io.IOException;

/** Decodes a source of type T into a resource of type Z. */
public interface eMXuef4<T, Z> {
    rKDoD<Z> DeR(T source, int width, int height, EncodeOptions options) throws IOException;

    /** Whether this decoder handles the source. */
    boolean DeR(T source, EncodeOptions options) throws IOException;
}
