package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Drawable to Bitmap. */
public final class DrawableToBitmapConverter {
    /** A BitmapDrawable gives its bitmap; another drawable is drawn at w x h (intrinsic size if <= 0), null if it has no size. */
    public static Resource<Bitmap> convert(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return new Resource<>(((BitmapDrawable) drawable).getBitmap());
        }
        int w = width > 0 ? width : drawable.getIntrinsicWidth();
        int h = height > 0 ? height : drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return new Resource<>(bitmap);
    }
}
