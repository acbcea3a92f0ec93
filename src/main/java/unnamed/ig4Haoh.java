package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;

/** Decodes a Uri into a Drawable. */
public interface ig4Haoh {
    rKDoD<Drawable> DeR(Uri uri, int width, int height, EncodeOptions options) throws IOException;
}
