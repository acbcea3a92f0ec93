package unnamed;

import java.io.IOException;

/** Decodes a source of type T into a resource of type Z. */
public interface ResourceDecoder<T, Z> {
    Resource<Z> decode(T source, int width, int height, EncodeOptions options) throws IOException;

    /** Whether this decoder handles the source. */
    boolean handles(T source, EncodeOptions options) throws IOException;
}
