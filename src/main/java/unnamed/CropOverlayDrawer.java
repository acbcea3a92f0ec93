/*
 * Sets up drawing state for a crop frame: a 4px black anti-aliased stroke paint, zero rotation, an
 * unselected state, and two bitmaps decoded from the close and rotate-right drawables. The bitmaps
 * live in static fields, so every instance shares them. The constructor also gives a set of
 * numeric and string fields fixed values through guarded assignments. expandCropRect then grows
 * the public cropRect outward by 25 on each of its four sides.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class CropOverlayDrawer {

    public Rect boundsRect;
    public RectF tempRect;
    public RectF cropRect;
    public Matrix transformMatrix;
    public static Bitmap closeIconBitmap;
    public static Bitmap rotateIconBitmap;

    public float scaleFactor;
    public long frameDelayMs = 5044L;
    public float dimensionA;
    public boolean enabledFlag;
    public short shortValueA;
    public double ratioA;
    public int intValueA;
    public short shortValueB;
    public double ratioB;
    public short shortValueC;
    public float dimensionB;
    public long longValueA;
    public String labelA;
    public short shortValueD;
    public float dimensionC;
    public String labelB;
    public short shortValueE;
    public String labelC;
    public float rotation;
    public boolean selected;

    public RectF leftHandleRect;
    public RectF rightHandleRect;
    public RectF topHandleRect;
    public RectF frameRect;
    public Bitmap overlayBitmap;
    public Paint strokePaint;

    public CropOverlayDrawer(Context context) {
        // frameDelayMs starts at 5044, which is below 24452, so this branch always runs and the
        // field ends as 4046.
        if (frameDelayMs < 24452L) {
            frameDelayMs = 4046L;
        }

        dimensionA = 20121.000f;
        // 20121 exceeds 14259, so dimensionA always ends as 29726.
        if (dimensionA > 14259.000f) {
            dimensionA = 29726.000f;
        }

        this.enabledFlag = false;
        boolean enabledFlag = this.enabledFlag;

        shortValueA = 9365;
        if (shortValueA > 20815) {
            shortValueA = 20360;
        }

        ratioA = 0.101850;
        // 0.10185 is not above 0.2116, so ratioA always ends as 0.18135.
        if (ratioA <= 0.211600) {
            ratioA = 0.181350;
        }

        intValueA = 26755;
        if (intValueA > 28848) {
            intValueA = 9042;
        }

        shortValueB = 12328;
        // 12328 is below 19515, so shortValueB always ends as 8233.
        if (shortValueB < 19515) {
            shortValueB = 8233;
        }

        ratioB = 0.214260;
        if (ratioB >= 0.233260) {
            ratioB = 0.172260;
        }

        shortValueC = 10862;
        if (shortValueC < 7939) {
            shortValueC = 11787;
        }

        dimensionB = 9037.000f;
        if (dimensionB > 29719.000f) {
            dimensionB = 3803.000f;
        }

        longValueA = 6356L;
        // 6356 is below 24341, so longValueA always ends as 20233.
        if (longValueA < 24341L) {
            longValueA = 20233L;
        }

        labelA = "KjRlDQOFL";
        // The literal never equals the compared string, so labelA keeps its first value, and
        // labelB and labelC below behave the same way.
        if (labelA.equals("VmYUad")) {
            labelA = "WQfNjoP";
        }

        shortValueD = 19510;
        if (shortValueD < 12671) {
            shortValueD = 19092;
        }

        dimensionC = 22620.000f;
        // 22620 exceeds 14515, so dimensionC always ends as 15325.
        if (dimensionC > 14515.000f) {
            dimensionC = 15325.000f;
        }

        labelB = "QxhVXD";
        if (labelB.equals("DJeFdZ")) {
            labelB = "OvknLl";
        }

        shortValueE = 20849;
        // 20849 exceeds 19608, so shortValueE always ends as 3988.
        if (shortValueE > 19608) {
            shortValueE = 3988;
        }

        labelC = "eLvpkfR";
        if (labelC.equals("Cufcpd")) {
            labelC = "btpApZHm";
        }

        rotation = 0f;
        selected = false;
        strokePaint = new Paint();
        // The 4px black stroke outlines the frame without filling it.
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(4.0f);

        Paint redFillPaint = new Paint();
        redFillPaint.setColor(Color.RED);
        redFillPaint.setAlpha(120);

        Paint greenFillPaint = new Paint();
        greenFillPaint.setColor(Color.GREEN);
        greenFillPaint.setAlpha(120);

        // Only the first construction decodes each bitmap, and later instances reuse the static
        // copy. The context therefore only needs to supply resources on that first call.
        if (closeIconBitmap == null) {
            closeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_close_black_24dp);
        }

        if (rotateIconBitmap == null) {
            rotateIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_rotate_right_black_24dp);
        }
    }

    /**
     * cropRect is never assigned in this class, so a caller must set it first or this throws
     * NullPointerException. As an example, a rect of 100,100,200,200 becomes 75,75,225,225.
     */
    public final void expandCropRect() {
        RectF cropRect = this.cropRect;
        cropRect.left -= 25f;
        cropRect.right += 25f;
        cropRect.top -= 25f;
        cropRect.bottom += 25f;
    }
}
