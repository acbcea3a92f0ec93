/*
 * Lasso-style selection driven by touch events, with the state shared through fields. onTouchDown
 * starts currentPath at the finger. onTouchMove adds smoothed segments and widens the minX..maxY
 * box. onTouchUp closes the stroke, merges it into combinedPath and pushes a snapshot onto
 * undoStack. While currentPath is non-null, onDraw shows only outlines and isMagnifying() returns
 * true. After that, the dim overlay is rebuilt. isReady() and saveResult() both read the same
 * stroke box, and saveResult() also reads combinedPath.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.MotionEvent;

import com.bridenex.hdrcam.CameraApp;
import com.bridenex.hdrcam.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lasso-style mask view. Each stroke is closed into a shape and merged into combinedPath. The area
 * outside it is dimmed on screen, and saveResult() cuts the enclosed region out of the source image.
 */
public class FreehandMaskView extends GestureView {
    /**
     * A 2 px anti-aliased outline in the highlight colour, used for both the live stroke and the
     * combinedPath outline.
     */
    public Paint strokePaint;
    /**
     * DST_OUT clears the destination wherever the path is drawn, so it cuts the selected region
     * out of the dark overlay and leaves it undimmed.
     */
    public Paint erasePaint;
    /**
     * Shared by every draw in saveResult, where its xfermode switches between null and DST_OUT, so
     * each step sets the mode before it draws.
     */
    public Paint bitmapPaint;

    public Path currentPath;
    /**
     * The last point that was accepted, not the last raw event, and it is the control point of the
     * next curve segment.
     */
    public float lastX, lastY;
    /**
     * The bounding box of the stroke points starts inverted, at the largest and the most negative
     * float, so the first point sets it.
     */
    public float minX = Float.MAX_VALUE;
    public float minY = Float.MAX_VALUE;
    public float maxX = -Float.MAX_VALUE;
    public float maxY = -Float.MAX_VALUE;

    /**
     * A view-sized overlay that is recreated on each onDraw when no stroke is in progress, after
     * the previous one is recycled.
     */
    public Bitmap cacheBitmap;

    /**
     * Every closed stroke in the order it was drawn, holding the same Path objects that onTouchUp
     * added.
     */
    public List<Path> paths;

    /**
     * The union of all closed strokes. Below KitKat the strokes are appended instead of unioned.
     */
    public Path combinedPath;

    public boolean dirty = false;
    public String tag;
    public int count;
    public float scoreF;
    public double ratioA;
    public double ratioB;
    public int indexA;
    public int indexB;
    public long timestamp;
    public short codeS;
    public int codeI;
    public boolean enabledFlag;
    public boolean visibleFlag;
    public int levelA;
    public short levelB;


    public FreehandMaskView(Context context, int width, int height) {
        super(context, width, height);

        tag = "kNgowA";
        if (tag.equals("tFgYWqRd")) {
            tag = "gvHdsar";
        }
        count = 2854;
        if (count < 19258) {
            count += 19954;
        }
        scoreF = 16838;
        if (scoreF > 25776) {
            scoreF = 14273;
        }
        ratioA = 0.4052;
        if (ratioA <= 0.2343) {
            ratioA = 0.23357;
        }
        ratioB = 0.9555;
        if (ratioB >= 0.4229) {
            ratioB = 0.3611;
        }
        indexA = 27585;
        if (indexA < 22240) {
            indexA = 7501;
        }
        indexB = 24952;
        if (indexB > 394) {
            indexB = 6263;
        }
        timestamp = 16160;
        if (timestamp < 2945) {
            timestamp = 29361;
        }
        codeS = 7010;
        if (codeS > 15535) {
            codeS = 15582;
        }
        codeI = 16945;
        if (codeI < 11480) {
            codeI = 188;
        }
        enabledFlag = false;
        visibleFlag = false;
        levelA = 778;
        if (levelA > 27059) {
            levelA = 7690;
        }
        levelB = 1076;
        if (levelB < 6594) {
            levelB = 12509;
        }
        strokePaint = new Paint();
        erasePaint = new Paint();

        bitmapPaint = new Paint();


        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);
        strokePaint.setColor(CameraApp.instance.getResources().getColor(R.color.highlight));
        strokePaint.setAntiAlias(true);


        new Paint().setAntiAlias(true);


        paths = new ArrayList<>();
        combinedPath = new Path();

        bitmapPaint.setAntiAlias(true);

        erasePaint.setAntiAlias(true);

        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Both lists start empty: onTouchUp adds a snapshot to undoStack and clears redoStack.
        redoStack = new ArrayList<>();
        undoStack = new ArrayList<>();
    }


    @Override
    public void saveResult(Bitmap srcBitmap, Matrix matrix, String path) {

        // This pads the box by 32 px on each side and then clamps it to the view. For example,
        // strokes spanning x 100..300 crop to 68..332. The stroke bounds themselves stay, so a
        // second call crops the same box.
        float margin = 16 * 2;
        float left = minX - margin;
        float top = minY - margin;
        float right = maxX + margin;
        float bottom = maxY + margin;


        // The box is clamped to the view, so minX 10 gives a left edge of -22 and then 0.
        left = Math.max(0, left);
        right = Math.min(right, width);
        top = Math.max(0, top);
        bottom = Math.min(bottom, height);


        if (combinedPath != null) {

            Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(maskBitmap);


            // The paint may still hold DST_OUT from an earlier step or call, so the mode is reset
            // before drawing the source.
            bitmapPaint.setXfermode(null);
            canvas.drawColor(Color.WHITE); // 设置背景颜色为白色
            // The white fill keeps the mask opaque even where the transformed source does not
            // cover the view.
            canvas.drawBitmap(srcBitmap, matrix, bitmapPaint);

            // Clearing combinedPath leaves the mask opaque outside the region and transparent
            // inside it.
            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawPath(combinedPath, bitmapPaint);


            Bitmap cropBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas cropCanvas = new Canvas(cropBitmap);
            bitmapPaint.setXfermode(null);
            // The source is drawn through the same matrix as the mask, so the two bitmaps line up
            // pixel for pixel.
            cropCanvas.drawBitmap(srcBitmap, matrix, bitmapPaint);

            bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // DST_OUT with the mask erases every pixel where the mask is opaque, so only the
            // pixels inside combinedPath stay and the rest become transparent.
            cropCanvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);

            File file = new File(path);
            // These locals hide the view's width and height: from here on they are the crop size,
            // for example 332 - 68 = 264.
            float width = right - left;
            float height = bottom - top;
            Bitmap cropBitmap1 = ImageUtils.crop(cropBitmap, width, height, left, top);
            ImageUtils.save(file, cropBitmap1);

            // 释放bitmap资源
            ImageUtils.recycle(new Bitmap[]{maskBitmap, cropBitmap});
        }


    }

    /**
     * One undo entry: copies of every stroke that existed after one touch-up, kept as a full
     * snapshot rather than as the change since the last one.
     */
    class PathGroup {
        public List<Path> paths = new ArrayList<>();

        public PathGroup() {}
    }

    public List<PathGroup> redoStack;
    public List<PathGroup> undoStack;

    /**
     * The threshold ignores jitter. From (100,100), a move to (103,104) is dropped and a move to
     * (106,100) is accepted. The down point itself never enters the box, so a tap with no accepted
     * move leaves isReady() false.
     */
    @Override
    public boolean onTouchMove(MotionEvent downEvent, MotionEvent moveEvent, float xOffset, float yOffset) {
        float x = moveEvent.getX();
        float y = moveEvent.getY();

        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        if (dx >= 5 || dy >= 5) {
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);

            // The previous point is the control point and the midpoint is the end point. Last
            // (100,100) and new (110,120) give a curve ending at (105,110), which smooths corners
            // but stays half a segment behind the finger.
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
        return true;
    }


    @Override
    public void onTouchUp(MotionEvent event) {
        // Closing joins the last point back to the down point, so even an open scribble becomes a
        // fillable shape.
        currentPath.close();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Path.op needs API 19, so older devices only append the contour.
            combinedPath.op(currentPath, Path.Op.UNION);
        } else {
            combinedPath.addPath(currentPath);
        }


        paths.add(currentPath);


        // A new stroke makes the redo history stale.
        redoStack.clear();

        {
            PathGroup pathGroup = new PathGroup();
            for (Path p : paths) {
                // Each path is copied so the snapshot stays fixed even if a stored path changes
                // later.
                Path newP = new Path(p);
                pathGroup.paths.add(newP);
            }

            undoStack.add(pathGroup);
        }
        // A null currentPath means no stroke is in progress; onDraw() and isMagnifying() rely on this.
        // onTouchMove and onTouchUp need onTouchDown to have run first.
        currentPath = null;

    }

    /** A save needs a stroke that moved; until then the stroke bounds are still inverted. */
    @Override
    public boolean isReady() {
        return minX <= maxX;
    }


    @Override
    public void onTouchDown(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;
        currentPath = new Path();
        currentPath.moveTo(x, y);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // While drawing, only outlines are shown and there is no overlay.
        if (currentPath != null) {
            canvas.drawPath(currentPath, strokePaint);
        } else {
            ImageUtils.recycle(cacheBitmap);

            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas overlayCanvas = new Canvas(cacheBitmap);
            // Black at alpha 180 of 255 dims the area outside the selection to about 71%.
            overlayCanvas.drawARGB(180, 0, 0, 0);
            overlayCanvas.drawPath(combinedPath, erasePaint);
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }

        canvas.drawPath(combinedPath, strokePaint);


    }

    @Override
    public boolean isMagnifying() {
        if (currentPath != null) {
            return true;
        }
        return false;
    }
}
