package com.bridenex.hdrcam.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.DrawableMatrixRunnable;
import unnamed.Easing;
import unnamed.ScaledBitmapDrawable;

/**
 * An image view that shows its drawable through displayMatrix (fitted to the view), which can be panned and
 * recentred. A drawable set before the first layout is applied in onLayout.
 */
public class CustomAirTouchImageBase extends AppCompatImageView {
    public enum DisplayType { FIT_TO_SCREEN }

    public DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    public Easing easing = new Easing();
    public Handler handler = new Handler(Looper.getMainLooper());
    public Matrix displayMatrix = new Matrix();
    public DrawableMatrixRunnable layoutRunnable;

    public CustomAirTouchImageBase(Context context) {
        this(context, null);
    }

    public CustomAirTouchImageBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
        if (getDrawable() != null && getWidth() > 0) {
            fitToScreen();
            setImageMatrix(displayMatrix);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        applyDrawable(bm == null ? null : new ScaledBitmapDrawable(bm), null, -1, -1);
    }

    /** Shows the drawable fitted to the view, then moved by matrix (if any); before layout it waits for onLayout. */
    public void applyDrawable(Drawable drawable, Matrix matrix, float minZoom, float maxZoom) {
        if (getWidth() <= 0) {
            layoutRunnable = new DrawableMatrixRunnable(this, drawable, matrix, minZoom, maxZoom);
            return;
        }
        setImageDrawable(drawable);
        fitToScreen();
        if (matrix != null) {
            displayMatrix.postConcat(matrix);
        }
        setImageMatrix(displayMatrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        DrawableMatrixRunnable pending = layoutRunnable;
        if (pending != null) {
            layoutRunnable = null;
            pending.run();
        }
    }

    /** FIT_TO_SCREEN: the whole drawable, as large as fits, centred. */
    public void fitToScreen() {
        displayMatrix.reset();
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        displayMatrix.postScale(scale, scale);
        displayMatrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
    }

    public void panBy(double dx, double dy) {
        displayMatrix.postTranslate((float) dx, (float) dy);
        setImageMatrix(displayMatrix);
    }

    public void recenter(float dx, float dy) {
        panBy(dx, dy);
    }

    /** The move (left = x, top = y) that centres a smaller image or closes the gaps at the edges of a larger one. */
    public RectF getCenterOffset(Matrix matrix, boolean horizontal, boolean vertical) {
        RectF offset = new RectF();
        Drawable d = getDrawable();
        if (d == null) {
            return offset;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        if (horizontal) {
            offset.left = edgeOffset(rect.left, rect.right, getWidth());
        }
        if (vertical) {
            offset.top = edgeOffset(rect.top, rect.bottom, getHeight());
        }
        return offset;
    }

    public static float edgeOffset(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
