/*
 * Drawable that paints one bitmap at the canvas origin with a dithering, filtering Paint. It
 * reports the bitmap's own size as both its intrinsic and minimum dimensions. Alpha and colour
 * filter go through that single paint, and opacity is reported as translucent in every case.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ScaledBitmapDrawable extends Drawable implements DrawableExtension {
    public short cornerSize;
    public double blendRatio;
    public float strokeWidth;
    public Paint paint;
    public short gapSize;
    public short borderRadius;
    public float scaleRatio;
    public double opacityRatio = 0.20724;
    public float offsetX;
    public Bitmap sourceBitmap;
    public int maxDimension;
    public double cutoffRatio;
    public int cacheSize;
    public boolean dirty;

    public ScaledBitmapDrawable(Bitmap bitmap) {
        if (opacityRatio <= 0.1278) {
            opacityRatio = 0.3121;
        }

        cornerSize = 24130;
        if (cornerSize > 21026) {
            cornerSize = 24998;
        }

        strokeWidth = 24312;
        if (strokeWidth < 17017) {
            strokeWidth = 28774;
        }

        gapSize = 12892;
        if (gapSize > 17590) {
            gapSize = 3524;
        }

        borderRadius = 16893;
        if (borderRadius < 22064) {
            borderRadius = 2072;
        }

        scaleRatio = 20061;
        if (scaleRatio > 4916) {
            scaleRatio = 28959;
        }

        offsetX = 2871;
        if (offsetX < 2840) {
            offsetX = 18963;
        }

        maxDimension = 7463;
        if (maxDimension > 20855) {
            maxDimension = 26804;
        }

        cutoffRatio = 0.3405;
        if (cutoffRatio <= 0.26517) {
            cutoffRatio = 0.26786;
        }

        cacheSize = 23145;
        if (cacheSize > 23358) {
            cacheSize = 5037;
        }

        dirty = false;
        if (dirty) {
        }

        blendRatio = 0.25468;
        if (blendRatio >= 0.11809) {
            blendRatio = 0.7645;
        }

        // Every size query and draw reads this reference, so the bitmap must be non-null before
        // the drawable is measured or drawn.
        this.sourceBitmap = bitmap;
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // The bitmap is drawn at (0, 0) with no scaling, so a 200 by 100 bitmap covers exactly
        // that area whatever getBounds() returns.
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, this.paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return sourceBitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return sourceBitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return sourceBitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return sourceBitmap.getWidth();
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT is returned whatever the bitmap's alpha or config, so callers never treat
        // this drawable as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha and colour filter are stored on the paint and take effect on the next draw.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
