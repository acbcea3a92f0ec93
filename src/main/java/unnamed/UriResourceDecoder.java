package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public class UriResourceDecoder implements eMXuef4 {
    public final ig4Haoh drawableDecoder;
    public final K7f2Z7 bitmapPool;

    public UriResourceDecoder(ig4Haoh drawableDecoder, K7f2Z7 bitmapPool) {
        this.drawableDecoder = drawableDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    @Nullable
    public rKDoD<Bitmap> DeR(@NonNull Object source, int width, int height, @NonNull EncodeOptions energyEncodeOptions) throws IOException {
        // source must be a Uri; any other type fails here with a ClassCastException.
        Uri uri = (Uri)source;
        // A null from the drawable decoder is returned as is and never reaches the bitmap
        // conversion.
        rKDoD<Drawable> fileResult = drawableDecoder.DeR(uri, width, height, energyEncodeOptions);
        if (fileResult == null) {
            return null;
        }

        Drawable drawable = fileResult.get();
        return UBAYY.DeR(bitmapPool, drawable, width, height);
    }

    @Override
    public boolean DeR(@NonNull Object source, @NonNull EncodeOptions energyEncodeOptions) throws IOException {
        Uri uri = (Uri)source;
        // Only the android.resource scheme is accepted; a null or different scheme gives false.
        return "android.resource".equals(uri.getScheme());
    }
}
