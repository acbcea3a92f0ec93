/*
 * Turns android.resource URIs into bitmaps in two steps. It first decodes a Drawable through
 * drawableDecoder, then converts that Drawable with DrawableToBitmapConverter at the requested
 * width and height, using bitmapPool. handles decides by URI scheme alone whether decode should be
 * used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public class UriResourceDecoder implements ResourceDecoder {
    public final DrawableDecoder drawableDecoder;
    public final BitmapPool bitmapPool;

    public UriResourceDecoder(DrawableDecoder drawableDecoder, BitmapPool bitmapPool) {
        this.drawableDecoder = drawableDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull Object source, int width, int height, @NonNull EncodeOptions options) throws IOException {
        // The source must be a Uri, otherwise the cast throws ClassCastException; handles has the
        // same precondition.
        Uri uri = (Uri)source;
        Resource<Drawable> drawableResource = drawableDecoder.decode(uri, width, height, options);
        // A null drawable result is passed on as null rather than converted.
        if (drawableResource == null) {
            return null;
        }

        Drawable drawable = drawableResource.get();
        return DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
    }

    @Override
    public boolean handles(@NonNull Object source, @NonNull EncodeOptions options) throws IOException {
        Uri uri = (Uri)source;
        // Comparing from the constant side returns false instead of throwing when the URI has no
        // scheme; a file scheme also returns false.
        return "android.resource".equals(uri.getScheme());
    }
}
