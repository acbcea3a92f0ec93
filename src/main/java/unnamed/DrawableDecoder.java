package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;

/** Decodes a Uri into a Drawable. */
public interface DrawableDecoder {
    Resource<Drawable> decode(Uri uri, int width, int height, EncodeOptions options) throws IOException;
}
