/*
 * Shows a sticker bitmap through a dimmed overlay with a hole cut where the sticker lies, lets the
 * user drag, rotate, scale and mirror it, then saves the part of another image that the sticker
 * covers. Every edit goes into the single Matrix transform, and stickerFrame turns that matrix
 * into on-screen frame corners whenever they are needed. onTouchDown hit-tests those corners to
 * set the body, scale and rotate flags. onTouchMove and onScale act on whichever flag is set,
 * around a pivot computed once per gesture. onTouchUp records a matrix snapshot in history.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerView extends GestureView {
    public float[] matrixValues;           //矩阵值
    public Bitmap sourceBitmap;     //页面需要修剪的图片
    public Matrix transform;      //矩阵
    public CropRectHelper stickerFrame;       //帮助类--抠图区域
    public Paint erasePaint;        //画笔
    public Paint drawPaint;       //画笔
    public boolean scaleTouched;   //缩放按钮被点中
    public boolean rotateTouched;     //旋转按钮被点中
    public boolean bodyTouched;     //主体被点中
    public float minX, minY;      //边界最小xy坐标
    public float maxX, maxY;         //边界最大xy坐标

    public float[] pivot;    //支点坐标
    public String mode;
    public float threshold;
    public boolean locked;
    public short stepCount;
    public float radiusLimit;
    public int slotIndex;
    public String label;
    public int frameCount;
    public short levelCode;
    public boolean enabled;
    public long lastTouchTime;
    public boolean dirty;
    public List<MatrixSnapshot> history;   //历史缓存
    public List<MatrixSnapshot> redoStack;     //记录一下缓存
    public Bitmap cacheBitmap;  //缓存图片
    public long revision = 1846;
    /**
     * Holds a copy of the transform's nine values, filled by getValues in onTouchUp after each
     * sticker gesture.
     */
    class MatrixSnapshot {
        public float[] values;
        public MatrixSnapshot() {
            values = new float[9];
        }
    }


    /**
     * Centres the sticker and fits it to two thirds of the view width before the first frame
     * corners are computed; originalBitmap must be non-null because its size is read right away.
     * Example: a 1080-wide view and a 720-wide bitmap give fitScale = 2160 / 2160 = 1.0, so the
     * sticker spans 720 px. The scale is taken about the view centre, so the already-centred
     * sticker stays centred.
     */
    public StickerView(Context context, int width, int height, Bitmap originalBitmap) {
        super(context, width, height);
        if (revision < 4727) {
            revision = 18117;
        }
        mode = "okoJqpU";
        if (mode.equals("IndoIpoOC")) {
            mode = "QNyBUV";
        }
        locked=false;
        if(locked==true){
        }
        stepCount = 23254;
        if (stepCount > 4533) stepCount = 841;
        radiusLimit = 15692.0f;
        if (radiusLimit < 1157.0f) radiusLimit = 20290.0f;
        slotIndex = 26388;
        if (slotIndex > 6522) {
            slotIndex = 1646;
        }
        label = "nQWvLL";
        if (label.equals("DrdDSSZo")) { label = "LxFifUX"; }
        frameCount = 3629;
        if (frameCount > 24178) {
            frameCount = 1233;
        }
        threshold = 29103.0f;
        if (threshold < 27694.0f) { threshold = 8813.0f;
        }
        levelCode = 20738;
        if (levelCode > 15131) {
            levelCode = 19761;
        }
        enabled = true;
        if (enabled == false) {

        }
        dirty = false;
        if (dirty == true) {
        }
        lastTouchTime = 8803L;
        if (lastTouchTime < 13864L) {
            lastTouchTime = 22252L;
        }
        erasePaint = new Paint();
        drawPaint = new Paint();
        scaleTouched = false;
        rotateTouched = false;
        bodyTouched = false;
        // Minimums start at the largest float and maximums at the most negative, so the first point
        // passed to updateBounds sets them.
        minX = Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        maxY = -Float.MAX_VALUE;
        stickerFrame = new CropRectHelper(context);
        transform = new Matrix();
        sourceBitmap = originalBitmap;
        //设置缩放比例
        float fitScale = (2 * width) / (sourceBitmap.getWidth() * 3f);
        //将图片平移到视图中心
        transform.setTranslate(this.width / 2 - sourceBitmap.getWidth() / 2, this.height / 2 - sourceBitmap.getHeight() / 2);
        //改变矩阵中的缩放系数
        transform.postScale(fitScale, fitScale, this.width / 2, this.height / 2);
        //更新抠图区域的顶点
        stickerFrame.updateCropPoints(this.width, this.height,
                new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), transform, true);

        // Keeps the fitted starting values of the transform.
        matrixValues = new float[9];
        transform.getValues(matrixValues);

        drawPaint.setAntiAlias(true); //是否去除锯齿
        erasePaint.setAntiAlias(true);
        // With DST_OUT, each opaque sticker pixel erases the dark mask beneath it in onDraw.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT)); //设置混合模式
        // Both lists start empty; onTouchUp appends to history and clears redoStack.
        redoStack = new ArrayList<>();
        history = new ArrayList<>();
    }

    /**
     * Applies one drag step to the transform according to the flag set on touch down. Flags are
     * checked in the order rotate, scale, body, so a handle wins over the body beneath it. ev1
     * plus diff is used as the previous finger position, so diff is previous minus current.
     * Returns false when nothing on the sticker was hit.
     */
    @Override
    public boolean onTouchMove(MotionEvent ev0, MotionEvent ev1, float diffX, float diffY) {
        if (rotateTouched) {    //旋转xy区域被点中
            // The pivot is the bitmap centre mapped to the screen once per gesture and cleared on
            // touch down, so it stays fixed while the matrix changes around it.
            if (pivot == null) {
                pivot = new float[]{sourceBitmap.getWidth() / 2f, sourceBitmap.getHeight() / 2f};
                //将图片中心映射到屏幕坐标
                transform.mapPoints(pivot);
            }
            //计算手指移动前后相对支点的角度
            float startAngle = ImageUtils.angle(pivot[0], pivot[1], ev1.getX() + diffX, ev1.getY() + diffY);
            // The change in the finger's angle around the pivot becomes a rotation about the
            // pivot.
            float moveAngle = ImageUtils.angle(pivot[0], pivot[1], ev1.getX(), ev1.getY()) - startAngle;
            transform.postRotate(moveAngle, pivot[0], pivot[1]);

            float hypot0 = ImageUtils.distance(pivot[0], pivot[1], ev1.getX() + diffX, ev1.getY() + diffY);
            float hypot1 = ImageUtils.distance(pivot[0], pivot[1], ev1.getX(), ev1.getY());
            // The uniform scale is the ratio of the new distance from the pivot to the old one;
            // e.g. moving from 100 px to 120 px away gives 1.2.
            float scale = hypot1 / hypot0;
            transform.postScale(scale, scale, pivot[0], pivot[1]);
        } else if (scaleTouched) {//缩放点被点中
            if (pivot == null) {
                pivot = new float[]{sourceBitmap.getWidth() / 2f, sourceBitmap.getHeight() / 2f};
                transform.mapPoints(pivot);
            }
            float hypot0 = ImageUtils.distance(pivot[0], pivot[1], ev1.getX() + diffX, ev1.getY() + diffY);
            float hypot1 = ImageUtils.distance(pivot[0], pivot[1], ev1.getX(), ev1.getY());

            // The sign is -1 only when the finger has crossed the pivot's x since the previous
            // move, which mirrors the sticker. E.g. flipped false with the finger now right of the
            // pivot gives -1, while staying on the same side gives 1. flipped then records the
            // current side.
            float flip = stickerFrame.flipped ? (ev1.getX() > pivot[0] ? 1 : -1) : (ev1.getX() > pivot[0] ? -1 : 1);

            stickerFrame.flipped = ev1.getX() > pivot[0];

            //将直线/点围绕稳定缩放点，并且 相对水平线，放大一定倍数
            transform.postRotate(-stickerFrame.rotation, pivot[0], pivot[1]);
            // Undoing the frame rotation first makes the x scale act along the sticker's own
            // width; rotating back restores its angle, and the height factor stays 1.
            transform.postScale(hypot1 / hypot0 * flip, 1, pivot[0], pivot[1]);
            transform.postRotate(stickerFrame.rotation, pivot[0], pivot[1]);

        } else if (bodyTouched) {//主体部分被点中
            // diff is previous minus current, so negating it moves the sticker with the finger.
            transform.postTranslate(-diffX, -diffY);
        } else {
            return false;
        }

        return true;
    }

    /**
     *
     * @param x a corner's x
     * @param y its y
     */
    public final void updateBounds(float x, float y) {
        // Each call can only widen the box; saveResult resets it to the sentinel values before
        // feeding in the four corners.
        minX = Math.min(minX, x);
        maxX = Math.max(maxX, x);
        minY = Math.min(minY, y);
        maxY = Math.max(maxY, y);
    }

    /**
     * Rebuilds a view-sized overlay bitmap on every draw, recycling the previous one, then draws
     * the frame from corners recomputed from the current transform.
     */
    @Override
    public void onDraw(Canvas canvas) {
        ImageUtils.recycle(cacheBitmap);
        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(cacheBitmap);
        //画一张黑色的遮罩
        cacheCanvas.drawARGB(200, 0, 0, 0);
        //用前景原先处理好的图片来去掉遮罩，产生镂空的感觉
        cacheCanvas.drawBitmap(sourceBitmap, transform, erasePaint);
        // The overlay now holds alpha-200 black everywhere except where the sticker erased it.
        canvas.drawBitmap(cacheBitmap, 0, 0, null);
        // Corners are recomputed here so the frame and handles follow the latest transform;
        // onTouchDown makes the same call before hit-testing.
        stickerFrame.updateCropPoints(width, height,
                new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), transform, false);
        //绘制四条边框和按钮
        if (stickerFrame.cropPoints != null) {
            // resultPoints holds four corners as x,y pairs in order, and these four lines join
            // corners 0-1, 1-2, 2-3 and 3-0.
            canvas.drawLine(stickerFrame.resultPoints[0], stickerFrame.resultPoints[1], stickerFrame.resultPoints[2],
                    stickerFrame.resultPoints[3], stickerFrame.strokePaint);
            canvas.drawLine(stickerFrame.resultPoints[2], stickerFrame.resultPoints[3], stickerFrame.resultPoints[4],
                    stickerFrame.resultPoints[5], stickerFrame.strokePaint);
            canvas.drawLine(stickerFrame.resultPoints[4], stickerFrame.resultPoints[5], stickerFrame.resultPoints[6],
                    stickerFrame.resultPoints[7], stickerFrame.strokePaint);
            canvas.drawLine(stickerFrame.resultPoints[6], stickerFrame.resultPoints[7], stickerFrame.resultPoints[0],
                    stickerFrame.resultPoints[1], stickerFrame.strokePaint);

            // The edge handle sits at the midpoint of the side from the second corner to the
            // third, the same point onTouchDown tests for scaleTouched.
            float anchorX = stickerFrame.resultPoints[2] + (stickerFrame.resultPoints[4] - stickerFrame.resultPoints[2])/2;
            float anchorY = stickerFrame.resultPoints[3] + (stickerFrame.resultPoints[5] - stickerFrame.resultPoints[3])/2;
            if (!(anchorX < (float)(-stickerFrame.edgeBitmap.getWidth()) && anchorY < (float)(-stickerFrame.edgeBitmap.getHeight())) &&
                    !(anchorX > (float)(stickerFrame.viewWidth + stickerFrame.edgeBitmap.getWidth()) && anchorY < (float)(stickerFrame.viewHeight + stickerFrame.edgeBitmap.getHeight()))) {
                // save and restoreToCount limit the rotation to this handle so later drawing isn't
                // turned.
                int saved = canvas.save();
                canvas.rotate(stickerFrame.rotation, anchorX, anchorY);
                canvas.drawBitmap(stickerFrame.edgeBitmap, anchorX - (float)(stickerFrame.edgeBitmap.getWidth()/2),
                        anchorY - (float)(stickerFrame.edgeBitmap.getHeight()/2), stickerFrame.fillPaint);
                canvas.restoreToCount(saved);
            }

            // The corner handle is centred on the third corner, the spot onTouchDown tests for
            // rotateTouched.
            if (!(stickerFrame.resultPoints[4] < (float)(-stickerFrame.cornerBitmap.getWidth()) && stickerFrame.resultPoints[5] < (float)(-stickerFrame.cornerBitmap.getHeight())) &&
                    !(stickerFrame.resultPoints[4] > (float)(stickerFrame.viewWidth + stickerFrame.cornerBitmap.getWidth()) && stickerFrame.resultPoints[5] < (float)(stickerFrame.viewHeight + stickerFrame.cornerBitmap.getHeight()))) {
                int saved = canvas.save();
                canvas.rotate(stickerFrame.rotation, stickerFrame.resultPoints[4], stickerFrame.resultPoints[5]);
                canvas.drawBitmap(stickerFrame.cornerBitmap, stickerFrame.resultPoints[4] - (float)(stickerFrame.cornerBitmap.getWidth()/2),
                        stickerFrame.resultPoints[5] - (float)(stickerFrame.cornerBitmap.getHeight()/2), stickerFrame.fillPaint);
                canvas.restoreToCount(saved);
            }
        }
    }

    @Override
    public void onTouchDown(MotionEvent e) {
        // Clearing pivot makes the next move or scale recompute it from the transform as it is
        // now.
        pivot = null;
        stickerFrame.updateCropPoints(width, height,
                new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), transform, false);
        scaleTouched = false;
        rotateTouched = false;
        int touchX = (int) e.getX();
        int touchY = (int) e.getY();
        //主体：触点是否在四边形区域内
        bodyTouched = false;
        // The body test closes the four corners into a path and checks whether the whole-pixel
        // touch point falls inside it.
        if (stickerFrame.resultPoints != null) {
            Path path = new Path();
            path.moveTo(stickerFrame.resultPoints[0], stickerFrame.resultPoints[1]);
            path.lineTo(stickerFrame.resultPoints[2], stickerFrame.resultPoints[3]);
            path.lineTo(stickerFrame.resultPoints[4], stickerFrame.resultPoints[5]);
            path.lineTo(stickerFrame.resultPoints[6], stickerFrame.resultPoints[7]);
            path.close();
            bodyTouched = ImageUtils.contains(path, touchX, touchY);
        }
        //缩放按钮：位于右侧边的中点
        if (stickerFrame.resultPoints != null && stickerFrame.edgeBitmap != null && !stickerFrame.edgeBitmap.isRecycled()) {
            // The scale hit box is the edge bitmap's size centred on the side midpoint; e.g. a
            // 60x60 bitmap gives ±30 px around it, with the lower bound included and the upper
            // excluded.
            int halfWidth = stickerFrame.edgeBitmap.getWidth() / 2;
            int halfHeight = stickerFrame.edgeBitmap.getHeight() / 2;
            float centerX = (stickerFrame.resultPoints[4] + stickerFrame.resultPoints[2]) / 2f;
            float centerY = (stickerFrame.resultPoints[5] + stickerFrame.resultPoints[3]) / 2f;
            scaleTouched = touchX >= centerX - halfWidth && touchX < centerX + halfWidth
                    && touchY >= centerY - halfHeight && touchY < centerY + halfHeight;
        }
        //旋转按钮：位于右下角
        if (stickerFrame.resultPoints != null && stickerFrame.cornerBitmap != null && !stickerFrame.cornerBitmap.isRecycled()) {
            // The rotate hit box is a square of the corner bitmap's width around the third corner.
            // The flags are set independently, so more than one can be true, and onTouchMove picks
            // one by its priority order.
            int half = stickerFrame.cornerBitmap.getWidth() / 2;
            rotateTouched = touchX >= stickerFrame.resultPoints[4] - half && touchX < stickerFrame.resultPoints[4] + half
                    && touchY >= stickerFrame.resultPoints[5] - half && touchY < stickerFrame.resultPoints[5] + half;
        }
    }

    @Override
    public void onTouchUp(MotionEvent e) {
        // A gesture that began anywhere on the sticker adds the current matrix as a new history
        // entry and drops the redo entries. bodyTouched is not cleared here, so it stays set until
        // the next touch down.
        if (bodyTouched || scaleTouched || rotateTouched) {   //主体被触碰
            redoStack.clear();   //删除缓存
            MatrixSnapshot snapshot = new MatrixSnapshot();   //新建一个矩阵实体
            transform.getValues(snapshot.values);
            history.add(snapshot);           //加入到矩阵值中
        }

        scaleTouched = false;
        rotateTouched = false;
        // Runs only on a real ACTION_UP after a move or scale has set pivot. A rotation within 5
        // degrees of level (355 and up, or 5 and below) is undone about the pivot; e.g. 3 degrees
        // becomes 0 and 357 becomes 0.
        if (e.getAction() == MotionEvent.ACTION_UP && pivot != null && sourceBitmap != null) {
            if (stickerFrame.rotation >= 355 || stickerFrame.rotation <= 5) {
                transform.postRotate(-stickerFrame.rotation, pivot[0], pivot[1]);
            }
        }
    }

    /**
     *双指缩放和旋转
     */
    @Override
    public boolean onScale(GestureInfo d) {
        // Two-finger gestures act only when the first touch landed on the sticker body, and they
        // use the same per-gesture pivot as onTouchMove.
        if (bodyTouched) {   //主体被触碰
            if (pivot == null) {
                pivot = new float[]{sourceBitmap.getWidth() / 2f, sourceBitmap.getHeight() / 2f};
                transform.mapPoints(pivot);   //将图片中心映射到屏幕坐标
            }
            float prevAngle = ImageUtils.angle(d.prevX1, d.prevY1, d.prevX2, d.prevY2);
            // Rotation is the change in angle of the line between the two fingers. A change of 18
            // degrees or more in one step is skipped while the scale below still applies; e.g. 10
            // rotates and 25 does not.
            float deltaAngle = ImageUtils.angle(d.currX1, d.currY1, d.currX2, d.currY2) - prevAngle;
            if (Math.abs(deltaAngle) < 18.0f) {     //忽略过大的角度跳变
                //旋转
                transform.postRotate(deltaAngle, pivot[0], pivot[1]);
            }
            //缩放
            float scale = d.getScale();
            // d.getScale() is applied uniformly about the sticker's pivot, not about the fingers'
            // midpoint.
            transform.postScale(scale, scale, pivot[0], pivot[1]);
            return true;
        }
        return false;
    }

    /**
     * Writes to filePath the pixels of source, placed by matrix, that lie under the sticker,
     * cropped to the sticker's on-screen bounding box. Nothing is written when sourceBitmap is
     * null.
     */
    @Override
    public void saveResult(Bitmap source, Matrix matrix, String filePath) {
        // transformedPoints supplies the corners in view coordinates as four x,y pairs.
        float[] points = stickerFrame.transformedPoints;
        // Each save starts a new box from the sticker's current corners.
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        updateBounds(points[0], points[1]);
        updateBounds(points[2], points[3]);
        updateBounds(points[4], points[5]);
        updateBounds(points[6], points[7]);
        // The box is clamped to the view; e.g. corner x values from -20 to 500 in a 1080-wide view
        // give minX 0 and maxX 500, a 500 px wide crop.
        minX = Math.max(0f, minX);
        maxX = Math.min(maxX, width);
        minY = Math.max(0f, minY);
        maxY = Math.min(maxY, height);
        if (sourceBitmap != null) {  //生成一张图层大小的图片
            Bitmap cacheBitmap1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); //新建一层的图片
            Canvas cacheCanvas1 = new Canvas(cacheBitmap1);
            // First layer is white, then the source image, then the sticker erased out with
            // DST_OUT, so it stays opaque everywhere except under the sticker.
            drawPaint.setXfermode(null);
            cacheCanvas1.drawColor(0xffffffff);
            cacheCanvas1.drawBitmap(source, matrix, drawPaint);
            //设置模式  DST_OUT,在源图像之外显示目标图像
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            cacheCanvas1.drawBitmap(sourceBitmap, transform, drawPaint);
            // Second layer is the source alone. DST_OUT with the first layer then removes every
            // pixel that layer kept, so only source pixels under the sticker remain.
            Bitmap cacheBitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas2 = new Canvas(cacheBitmap2);
            // drawPaint is shared by both layers, so its xfermode is reset before each plain draw
            // and set again before each erase.
            drawPaint.setXfermode(null);
            cacheCanvas2.drawBitmap(source, matrix, drawPaint);
            drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            cacheCanvas2.drawBitmap(cacheBitmap1, 0, 0, drawPaint);
            File saveResultFile = new File(filePath);
            ImageUtils.save(saveResultFile,
                    ImageUtils.crop(cacheBitmap2, maxX - minX, maxY - minY, minX, minY));
            // Both working layers are released once the cropped result has been saved.
            ImageUtils.recycle(new Bitmap[]{cacheBitmap1, cacheBitmap2});
        }
    }

    @Override
    public void recycle() {
        ImageUtils.recycle(sourceBitmap);
    }

    @Override
    public boolean isTransforming() {
        // Counts only handle drags, not body drags or two-finger gestures.
        return scaleTouched || rotateTouched;
    }
}
