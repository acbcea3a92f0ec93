/*
 * Crop overlay on a gesture view. Touch down picks a corner within touchRadius or, failing that, a
 * move of the whole box; touch move applies that choice and touch up clears it. Drawing dims
 * everything outside rect and outlines rect. Saving draws the source through the given matrix onto
 * a view-sized layer, clips the box to that layer and writes the cropped part to path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import java.io.File;

/**
 * Shape mode: a box, at first centred and 2/3 of the view's short side. A finger near a corner drags that corner,
 * one inside moves the box; outside it is dimmed. Saving keeps the photo inside the box.
 */
public class ShapeMaskView extends GestureView {
    public RectF rect;
    /** The corner held: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left; -1 none. */
    public int corner = -1;
    public boolean moving;
    public float touchRadius;
    public Paint strokePaint;

    public ShapeMaskView(Context context, int width, int height) {
        super(context, width, height);
        // Example: a 900 by 1200 view gives a side of 600 and a box from (150, 300) to (750, 900).
        float side = Math.min(width, height) * 2 / 3f;
        rect = new RectF((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        // 24 dp in pixels, for example 72 px at density 3.
        touchRadius = 24 * context.getResources().getDisplayMetrics().density;
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        strokePaint.setColor(0xffeeeeee);
    }

    @Override
    public void onTouchDown(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float[] corners = {rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
        corner = -1;
        // The loop has no break, so when the corner radii overlap on a small box the last matching
        // corner in the order top-left, top-right, bottom-right, bottom-left wins.
        for (int i = 0; i < 4; i++) {
            if (ImageUtils.distance(x, y, corners[2 * i], corners[2 * i + 1]) < touchRadius) {
                corner = i;
            }
        }
        moving = corner < 0 && rect.contains(x, y);
    }

    @Override
    public boolean onTouchMove(MotionEvent downEvent, MotionEvent moveEvent, float dx, float dy) {
        if (corner >= 0) {
            // Corners 0 and 3 own the left edge and 1 and 2 the right; corners 0 and 1 own the top
            // edge, and 2 and 3 the bottom.
            if (corner == 0 || corner == 3) {
                rect.left = moveEvent.getX();
            } else {
                rect.right = moveEvent.getX();
            }
            if (corner < 2) {
                rect.top = moveEvent.getY();
            } else {
                rect.bottom = moveEvent.getY();
            }
        } else if (moving) {
            // Moves the box by the negated deltas: a dx of -10 shifts it 10 px to the right.
            rect.offset(-dx, -dy);
        } else {
            // Reached when the touch began outside the box and away from its corners.
            return false;
        }
        return true;
    }

    @Override
    public void onTouchUp(MotionEvent event) {
        corner = -1;
        moving = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Clipping the box away makes the dark fill, alpha 180 of 255, cover only what lies
        // outside it. restore lifts the clip before the outline is drawn.
        canvas.clipRect(rect, Region.Op.DIFFERENCE);
        canvas.drawARGB(180, 0, 0, 0);
        canvas.restore();
        canvas.drawRect(rect, strokePaint);
    }

    @Override
    public void saveResult(Bitmap source, Matrix matrix, String path) {
        Bitmap layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(layer).drawBitmap(source, matrix, null);
        RectF box = new RectF(rect);
        // The box is clipped to the layer, so a box dragged partly off the view crops only the
        // part inside it.
        box.intersect(0, 0, width, height);
        ImageUtils.save(new File(path), ImageUtils.crop(layer, box.width(), box.height(), box.left, box.top));
        // Only the full-size layer is recycled here, after the save.
        ImageUtils.recycle(layer);
    }
}
