package com.bridenex.hdrcam.fapce;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.CropOverlayDrawer;
import unnamed.ImageUtils;

/**
 * The stickers over the editor's photo, one CropOverlayDrawer each: frameRect is the unrotated box on screen,
 * rotation turns it about the box centre, selected marks the selected one (drawn with its frame, the close icon
 * at the top-left and the rotate/scale icon at the bottom-right). A touch that hits no sticker is left to the photo.
 */
public class VuvInyStickerView extends View {
    public List<CropOverlayDrawer> items = new ArrayList<>();
    public CropOverlayDrawer current;
    public boolean rotating;
    public float lastX, lastY;

    public VuvInyStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the bitmap as the selected sticker, centred, at most half the view wide. */
    public void addBitmap(Bitmap bitmap) {
        CropOverlayDrawer item = new CropOverlayDrawer(getContext());
        item.overlayBitmap = bitmap;
        item.boundsRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float w = Math.min(bitmap.getWidth(), getWidth() / 2f);
        float h = bitmap.getHeight() * w / bitmap.getWidth();
        item.frameRect = new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        item.transformMatrix = new Matrix();
        update(item);
        items.add(item);
        select(item);
    }

    /** Derives the bitmap's matrix, the padded box and the icon boxes from frameRect and rotation. */
    public void update(CropOverlayDrawer item) {
        item.transformMatrix.setRectToRect(new RectF(item.boundsRect), item.frameRect, Matrix.ScaleToFit.FILL);
        item.transformMatrix.postRotate(item.rotation, item.frameRect.centerX(), item.frameRect.centerY());
        item.cropRect = new RectF(item.frameRect);
        item.expandCropRect();
        item.leftHandleRect = iconRect(item.cropRect.left, item.cropRect.top, CropOverlayDrawer.closeIconBitmap);
        item.rightHandleRect = iconRect(item.cropRect.right, item.cropRect.bottom, CropOverlayDrawer.rotateIconBitmap);
    }

    public static RectF iconRect(float x, float y, Bitmap icon) {
        float r = icon.getWidth() / 2f;
        return new RectF(x - r, y - r, x + r, y + r);
    }

    public void select(CropOverlayDrawer item) {
        if (current != null) {
            current.selected = false;
        }
        current = item;
        item.selected = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (CropOverlayDrawer item : items) {
            canvas.drawBitmap(item.overlayBitmap, item.transformMatrix, null);
            if (item.selected) {
                int saved = canvas.save();
                canvas.rotate(item.rotation, item.frameRect.centerX(), item.frameRect.centerY());
                canvas.drawRect(item.cropRect, item.strokePaint);
                canvas.drawBitmap(CropOverlayDrawer.closeIconBitmap, null, item.leftHandleRect, null);
                canvas.drawBitmap(CropOverlayDrawer.rotateIconBitmap, null, item.rightHandleRect, null);
                canvas.restoreToCount(saved);
            }
        }
    }

    /** The touch point in the item's unrotated frame. */
    public static float[] unrotate(CropOverlayDrawer item, float x, float y) {
        float[] point = {x, y};
        Matrix m = new Matrix();
        m.setRotate(-item.rotation, item.frameRect.centerX(), item.frameRect.centerY());
        m.mapPoints(point);
        return point;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The top sticker first; only the selected one has icons.
            for (int i = items.size() - 1; i >= 0; i--) {
                CropOverlayDrawer item = items.get(i);
                float[] p = unrotate(item, x, y);
                if (item.selected && item.leftHandleRect.contains(p[0], p[1])) {
                    items.remove(item);
                    current = null;
                    invalidate();
                    return true;
                }
                rotating = item.selected && item.rightHandleRect.contains(p[0], p[1]);
                if (rotating || item.cropRect.contains(p[0], p[1])) {
                    select(item);
                    lastX = x;
                    lastY = y;
                    return true;
                }
            }
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && current != null) {
            RectF box = current.frameRect;
            if (rotating) {
                // Turns by the finger's turn about the centre and scales by its change of distance from it.
                float cx = box.centerX(), cy = box.centerY();
                float distance = ImageUtils.distance(cx, cy, x, y);
                if (distance < 1) {
                    // On the centre there is no turn and the box would shrink to nothing: the move is left out.
                    return true;
                }
                float scale = distance / ImageUtils.distance(cx, cy, lastX, lastY);
                current.rotation += ImageUtils.angle(cx, cy, x, y) - ImageUtils.angle(cx, cy, lastX, lastY);
                box.set(cx - box.width() * scale / 2, cy - box.height() * scale / 2, cx + box.width() * scale / 2, cy + box.height() * scale / 2);
            } else {
                box.offset(x - lastX, y - lastY);
            }
            lastX = x;
            lastY = y;
            update(current);
            invalidate();
        }
        return true;
    }
}
