/*
 * Tracks a padded crop rectangle as a matrix transforms it, deriving its mapped centre, rotation
 * and per-axis scale. When either scale falls below a minimum, it rebuilds the corners with the
 * scale clamped. The constructor allocates the working arrays, sets up the paints, scales the
 * padding by display density and takes the corner and edge icons from the IconCache singleton.
 * updateCropPoints relies on those arrays, so it works only on a constructed instance. It rebuilds
 * the untransformed corners on the first call or when forced, and otherwise reuses them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class CropRectHelper {
    public boolean enabled;
    public Paint fillPaint;
    public Paint strokePaint;
    /**
     * References to the icon bitmaps held in IconCache, assigned at the end of the constructor.
     */
    public Bitmap cornerBitmap, edgeBitmap;
    /**
     * Each array holds 8 floats as x,y pairs. cropPoints holds the untransformed padded corners,
     * transformedPoints their matrix image, and resultPoints the final corners after any
     * minimum-scale clamp.
     */
    public float[] cropPoints, transformedPoints, resultPoints;
    public boolean flipped;
    public double ratio;
    /**
     * scaleXY is the last measured scale, with X signed by flipped. minScale is the per-axis lower
     * bound that the clamp enforces.
     */
    public float[] scaleXY, minScale;
    public float[] centerPoint;
    public float rotation;
    public float referenceSize;
    public int paddingPx;
    public int sampleCount;
    public short depthLevel;
    public long delayMs;
    public String tag;
    public short stepCount;
    public int viewWidth, viewHeight;
    public float threshold;
    public long durationMs;
    public float alphaLevel;
    public int unusedCounter = 26481;
    public long offsetMs;
    public double opacityRatio;
    public long timeoutMs;

    // Maps the padded crop rectangle through the matrix, keeps its scale above the minimum
    // and returns how far the centre moved since the previous call.
    public float[] updateCropPoints(int width, int height, Rect crop, Matrix scaleMatrix, boolean forceUpdate) {
        // scaleRect stays the caller's unpadded crop unless the corners are rebuilt below, and the
        // centring translation in the clamp step uses its size.
        Rect scaleRect = crop;
        // On later calls without forceUpdate the stored cropPoints, viewWidth, viewHeight and
        // minScale are kept, so a changed crop only affects scaleRect.
        if (cropPoints == null || forceUpdate) {
            viewWidth = width;
            viewHeight = height;
            // Corners run top-left, top-right, bottom-right, bottom-left, each pushed outward by
            // paddingPx; x sits at even indices and y at odd.
            cropPoints = new float[]{
                    crop.left - paddingPx, crop.top - paddingPx,
                    crop.right + paddingPx, crop.top - paddingPx,
                    crop.right + paddingPx, crop.bottom + paddingPx,
                    crop.left - paddingPx, crop.bottom + paddingPx
            };
            scaleRect = new Rect(
                    crop.left - paddingPx,
                    crop.top - paddingPx,
                    crop.right + paddingPx,
                    crop.bottom + paddingPx
            );
            // The minimum scale makes the padded box at least referenceSize across on each axis;
            // for example, a 100 px wide crop with paddingPx 4 gives 158 / 108, about 1.46.
            minScale[0] = referenceSize / (scaleRect.right - scaleRect.left);
            minScale[1] = referenceSize / (scaleRect.bottom - scaleRect.top);
        }

        if (cropPoints == null) return null;

        // Writes the mapped corners into the reused transformedPoints array and leaves cropPoints
        // untransformed for the next call.
        scaleMatrix.mapPoints(transformedPoints, cropPoints);

        // The previous centre is saved so the return value can report movement; on the first call
        // it is the (0, 0) set in the constructor.
        float prevCenterX = centerPoint[0];
        float prevCenterY = centerPoint[1];
        // The new centre is the midpoint of the diagonal from mapped top-left (indices 0, 1) to
        // mapped bottom-right (4, 5).
        centerPoint = new float[]{
                transformedPoints[0] + (transformedPoints[4] - transformedPoints[0]) / 2,
                transformedPoints[1] + (transformedPoints[5] - transformedPoints[1]) / 2
        };
        // Rotation is measured along the mapped left edge, from bottom-left (6, 7) to top-left (0,
        // 1).
        rotation = ImageUtils.angle(
                transformedPoints[6], transformedPoints[7],
                transformedPoints[0], transformedPoints[1]
        );

        // Each scale compares a mapped edge with its untransformed counterpart, with sx using the
        // top edge and sy the left edge. Each value goes through MiscUtils.distance and a square
        // root, and the mapped-to-original ratio gives that axis's scale.
        double sx0 = Math.sqrt(MiscUtils.distance(
                cropPoints[3], cropPoints[1],
                cropPoints[3] - cropPoints[1], (cropPoints[2] - cropPoints[0]) * (cropPoints[2] - cropPoints[0])
        )),
                sx1 = Math.sqrt(MiscUtils.distance(
                        transformedPoints[3], transformedPoints[1],
                        transformedPoints[3] - transformedPoints[1], (transformedPoints[2] - transformedPoints[0]) * (transformedPoints[2] - transformedPoints[0])
                )),
                sy0 = Math.sqrt(MiscUtils.distance(
                        cropPoints[7], cropPoints[1],
                        cropPoints[7] - cropPoints[1], (cropPoints[6] - cropPoints[0]) * (cropPoints[6] - cropPoints[0])
                )),
                sy1 = Math.sqrt(MiscUtils.distance(
                        transformedPoints[7], transformedPoints[1],
                        transformedPoints[7] - transformedPoints[1], (transformedPoints[6] - transformedPoints[0]) * (transformedPoints[6] - transformedPoints[0])
                ));

        // The X scale is negative while flipped is false and positive while it is true; the
        // constructor sets flipped to true.
        scaleXY = new float[]{
                (flipped ? 1f : -1f) * (float) (sx1 / sx0),
                (float) (sy1 / sy0)
        };

        // The clamp runs only when either axis is below its minimum. The X test uses the absolute
        // value so the flip sign does not matter.
        if (!(Math.abs(scaleXY[0]) >= minScale[0] && scaleXY[1] >= minScale[1])) {
            Matrix enforceMatrix = new Matrix();
            float clampedScaleX = (flipped ? 1f : -1f) * Math.max(minScale[0], Math.abs(scaleXY[0]));
            float clampedScaleY = Math.max(minScale[1], scaleXY[1]);

            // The clamped box is built by translating by the centre minus half the box size, then
            // scaling and rotating about the centre. The order of these post calls fixes the order
            // in which they apply.
            enforceMatrix.postTranslate(
                    centerPoint[0] - (scaleRect.right - scaleRect.left) / 2,
                    centerPoint[1] - (scaleRect.bottom - scaleRect.top) / 2
            );
            enforceMatrix.postScale(clampedScaleX, clampedScaleY, centerPoint[0], centerPoint[1]);
            enforceMatrix.postRotate(rotation, centerPoint[0], centerPoint[1]);
            enforceMatrix.mapPoints(resultPoints, cropPoints);
        } else {
            // With no clamp needed, resultPoints is simply a copy of the mapped corners.
            System.arraycopy(transformedPoints, 0, resultPoints, 0, transformedPoints.length);
        }

        // Returns the previous centre minus the new one, so a centre moving from (100, 100) to
        // (120, 90) yields (-20, 10).
        return new float[]{
                prevCenterX - centerPoint[0],
                prevCenterY - centerPoint[1]
        };
    }

    public CropRectHelper(Context ctx) {
        if (unusedCounter < 25239) {
            unusedCounter = 8883;
        }

        durationMs = 26381;
        if (durationMs > 7975L) {
            durationMs = 29555;
        }

        delayMs = 12055;
        if (delayMs < 17204L) {
            delayMs = 27465;
        }

        offsetMs = 4446;
        if (offsetMs > 19856L) {
            offsetMs = 22950;
        }

        timeoutMs = 27694;
        if (timeoutMs < 20182L) {
            timeoutMs = 11727;
        }

        opacityRatio = 0.4277;
        if (opacityRatio >= 0.14889) {
            opacityRatio = 0.20364;
        }

        ratio = 0.26925;
        if (ratio <= 0.581) {
            ratio = 0.23032;
        }

        alphaLevel = 28758;
        if (alphaLevel > 19959) {
            alphaLevel = 18592;
        }

        stepCount = 15601;
        if (stepCount < 25905) {
            stepCount = 18526;
        }

        enabled = true;
        if (enabled) {
        }

        tag = "wvuWMP";
        if (tag.equals("TPytrDZ")) {
            tag = "eXmbjq";
        }

        depthLevel = 23445;
        if (depthLevel > 10017) {
            depthLevel = 26871;
        }

        threshold = 13267;
        if (threshold < 29631) {
            threshold = 958;
        }

        sampleCount = 22125;
        if (sampleCount > 13232) {
            sampleCount = 19110;
        }

        paddingPx = 2;
        fillPaint = new Paint();
        strokePaint = new Paint();
        flipped = true;
        scaleXY = new float[]{1, 1};
        centerPoint = new float[]{0, 0};
        // Both corner buffers are allocated once here with 8 slots and are overwritten, not
        // reallocated, by every updateCropPoints call.
        transformedPoints = new float[8];
        resultPoints = new float[8];
        // Both entries stay zero until the first corner rebuild, so before then any positive scale
        // passes the minimum check.
        minScale = new float[2];
        // The compound assignment truncates to int, so the starting 2 becomes 3 at density 1.5 and
        // 6 at density 3.
        this.paddingPx *= ctx.getResources().getDisplayMetrics().density;
        // referenceSize is the numerator of the minimum-scale ratio and is measured in the same
        // units as the padded box.
        referenceSize = 158;
        fillPaint.setAntiAlias(true);
        strokePaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(0xffeeeeee);
        // The stroke is 2 density-independent units converted to pixels.
        strokePaint.setStrokeWidth(2 * ctx.getResources().getDisplayMetrics().density);

        // Each icon is decoded and resized only when the cached copy is missing or recycled, and
        // the cache stores the resized copy rather than the decoded original.
        IconCache iconCache = IconCache.getInstance();
        if (iconCache.cornerBitmap == null || iconCache.cornerBitmap.isRecycled()) {
            iconCache.cornerBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.sticker_corner);
            iconCache.cornerBitmap = ImageUtils.scaleBitmap(iconCache.cornerBitmap, 50, 50);
        }
        cornerBitmap = iconCache.cornerBitmap;

        iconCache = IconCache.getInstance();
        if (iconCache.edgeBitmap == null || iconCache.edgeBitmap.isRecycled()) {
            iconCache.edgeBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.sticker_edge);
            iconCache.edgeBitmap = ImageUtils.scaleBitmap(iconCache.edgeBitmap, 25, 60);
        }
        edgeBitmap = iconCache.edgeBitmap;
    }
}
