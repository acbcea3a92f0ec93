/*
 * Shows a photo through a Matrix and lets one of three interchangeable cropper types draw over it,
 * take touches and write the cropped result to a file. Each start*Crop call fits the photo to the
 * view width, then replaces any current cropper with a new one sized to the view. onTouchEvent
 * forwards down and up events to that cropper and routes the rest of the stream either to a
 * GestureInfo or to a GestureDetector. While the cropper reports magnifying, onDraw keeps a padded
 * snapshot of the photo and draws a 320-pixel window cut from it; the snapshot is freed when the
 * finger lifts. The numeric and string setters store their argument but swap it for a fixed value
 * when it crosses a threshold.
 */
package com.bridenex.hdrcam.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;

import unnamed.CropGestureListener;
import unnamed.CropScaleListener;
import unnamed.FitImageTask;
import unnamed.FreehandMaskView;
import unnamed.GestureInfo;
import unnamed.GestureView;
import unnamed.ImageUtils;
import unnamed.ShapeMaskView;
import unnamed.StickerView;

public class CropView extends View {

    public String caption;
    public long insetMargin;
    public String fileName;
    public int handleRadius;
    public double scaleFactor;
    public Paint guidePaint;
    public float[] center;
    public long minSize;
    public boolean showGuides;
    public long shadowAlpha;
    public int maxSize;
    /**
     * Maps sourceBitmap into view coordinates; it is reset by fitImage, used when drawing and
     * snapshotting, and passed to the cropper when saving.
     */
    public Matrix matrix;
    public long gridSpacing;
    public long borderWidth;
    public String gridLabel;
    public boolean fixedRatio;
    public boolean lockAspect;
    public int strokeColor;
    public float aspectRatio;
    /**
     * Two-element offset into cacheBitmap for the magnifier window, allocated in every constructor
     * before init() so onDraw can index it.
     */
    public float[] cropOffset;
    public short touchSlop;
    /**
     * Padded snapshot built on the first magnifying frame of a gesture and recycled on ACTION_UP
     * or ACTION_CANCEL, so the next gesture snapshots the current matrix.
     */
    public Bitmap cacheBitmap;
    public short overlayAlpha;
    public Bitmap previewBitmap;
    public OnClickListener actionListener;
    public Bitmap sourceBitmap;
    public GestureInfo touchHandler;
    /**
     * The active cropper, or null when no crop mode has been started; most methods check for null
     * before using it.
     */
    public GestureView cropper;
    public GestureDetector gestureDetector;

    /**
     * Every constructor runs the same setters, so the stored values follow the setter rules rather
     * than these arguments, and init() runs last so the paint, matrix and gesture helpers exist
     * before any touch or draw.
     */
    public CropView(Context context) {
        super(context);
        this.setMinSize(10715);
        this.setInsetMargin(135);
        this.setStrokeColor(10649);
        this.setShowGuides(true);
        this.setTouchSlop((short)19044);
        this.setHandleRadius(9276);
        this.setFixedRatio(false);
        this.setScaleFactor(0.26986);
        this.setGridLabel("bKzbUgRO");
        this.setCaption("dUAFSxqK");
        this.setGridSpacing(11574);
        this.setShadowAlpha(23706);
        this.setFileName("GoGtG");
        this.setAspectRatio(28572.0F);
        this.setOverlayAlpha((short)24178);
        this.setLockAspect(false);
        this.setMaxSize(3575);
        this.setBorderWidth(13061);
        this.cropOffset = new float[2];
        this.init();
    }

    public CropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setMinSize(10715);
        this.setInsetMargin(135);
        this.setStrokeColor(10649);
        this.setShowGuides(true);
        this.setTouchSlop((short)19044);
        this.setHandleRadius(9276);
        this.setFixedRatio(false);
        this.setScaleFactor(0.26986);
        this.setGridLabel("bKzbUgRO");
        this.setCaption("dUAFSxqK");
        this.setGridSpacing(11574);
        this.setShadowAlpha(23706);
        this.setFileName("GoGtG");
        this.setAspectRatio(28572.0F);
        this.setOverlayAlpha((short)24178);
        this.setLockAspect(false);
        this.setMaxSize(3575);
        this.setBorderWidth(13061);
        this.cropOffset = new float[2];
        this.init();
    }

    public CropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setMinSize(10715);
        this.setInsetMargin(135);
        this.setStrokeColor(10649);
        this.setShowGuides(true);
        this.setTouchSlop((short)19044);
        this.setHandleRadius(9276);
        this.setFixedRatio(false);
        this.setScaleFactor(0.26986);
        this.setGridLabel("bKzbUgRO");
        this.setCaption("dUAFSxqK");
        this.setGridSpacing(11574);
        this.setShadowAlpha(23706);
        this.setFileName("GoGtG");
        this.setAspectRatio(28572.0F);
        this.setOverlayAlpha((short)24178);
        this.setLockAspect(false);
        this.setMaxSize(3575);
        this.setBorderWidth(13061);
        this.cropOffset = new float[2];
        this.init();
    }

    public static void callFitImage(CropView view) {
        view.fitImage();
    }

    public static View.OnClickListener getActionListener(CropView view) {
        return view.actionListener;
    }

    public void init() {
        // Renders this view in software rather than through a hardware layer.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.guidePaint = new Paint();
        this.guidePaint.setAntiAlias(true);
        this.guidePaint.setColor(Color.parseColor("#88ffffff"));
        this.guidePaint.setStrokeWidth(2.0F);
        this.matrix = new Matrix();

        // Both helpers get a listener bound to this view; onTouchEvent decides which of them sees
        // each event.
        this.touchHandler = new GestureInfo(this.getContext(), new CropScaleListener(this));
        this.gestureDetector = new GestureDetector(this.getContext(), new CropGestureListener(this));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until a photo is set, including any cropper overlay.
        if(this.sourceBitmap == null) {
            return;
        }

        canvas.drawBitmap(this.sourceBitmap, this.matrix, null);
        if(this.cropper != null) {
            this.cropper.onDraw(canvas);
            if(this.cropper.isMagnifying()) {
                // Built once per gesture; a recycled or cleared cache is rebuilt from the current
                // matrix.
                if(this.cacheBitmap == null || this.cacheBitmap.isRecycled()) {
                    this.setDrawingCacheEnabled(true);
                    // copy of the photo as drawn, padded by 160px on each side, so the magnifier can reach the edges
                    this.cacheBitmap = Bitmap.createBitmap(this.getWidth() + 320, this.getHeight() + 320, Bitmap.Config.RGB_565);

                    Canvas snapshotCanvas = new Canvas(this.cacheBitmap);
                    // Fills with opaque black first, so padding and areas outside the photo show
                    // black in the magnifier; RGB_565 has no alpha anyway.
                    snapshotCanvas.drawARGB(255, 0, 0, 0);
                    android.graphics.Matrix padShift = new android.graphics.Matrix();
                    padShift.postTranslate(160.0F, 160.0F);
                    snapshotCanvas.concat(padShift);
                    snapshotCanvas.drawBitmap(this.sourceBitmap, this.matrix, null);
                }

                try {
                    // The previous window is recycled on every magnifying frame before a new one
                    // is cut, so only one preview is held at a time.
                    ImageUtils.recycle(this.previewBitmap);
                    // 320x320 magnifier in the top-left corner with a crosshair at its center
                    this.previewBitmap = ImageUtils.crop(this.cacheBitmap, 320.0F, 320.0F, this.cropOffset[0], this.cropOffset[1]);
                    canvas.drawBitmap(this.previewBitmap, 0.0F, 0.0F, null);
                    canvas.drawLine(0.0F, 160.0F, 320, 160.0F, this.guidePaint);
                    canvas.drawLine(160.0F, 0.0F, 160.0F, 320, this.guidePaint);

                } catch (Exception e) {
                    // A failed crop only skips the magnifier for this frame; the photo and cropper
                    // are already drawn.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a single-pointer down is forwarded to the cropper.
        if(event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1 && this.cropper != null) {
            this.cropper.onTouchDown(event);
        }

        // End of a gesture: the cropper is told, the magnifier cache is dropped, the view redraws
        // and the action listener fires on every up or cancel.
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if(this.cropper != null) {
                this.cropper.onTouchUp(event);
            }
            ImageUtils.recycle(this.cacheBitmap);
            this.cacheBitmap = null;
            this.invalidate();
            if(this.actionListener != null) {
                this.actionListener.onClick(this);
            }
        }

        // While the cropper is transforming, only the GestureDetector sees events; otherwise
        // GestureInfo goes first and the detector gets the event only if GestureInfo left handled
        // false. Returning true in both cases keeps the rest of the gesture coming to this view.
        if(this.cropper != null && this.cropper.isTransforming()) {
            this.gestureDetector.onTouchEvent(event);
            return true;
        } else {
            this.touchHandler.onTouchEvent(event);
            if(!this.touchHandler.handled) {
                this.gestureDetector.onTouchEvent(event);
            }

            return true;
        }
    }

    /**
     * Needs sourceBitmap set and the view laid out. Example: a 1080x1920 view and a 2160x1440
     * bitmap translate by (540-1080, 960-720) = (-540, 240), putting the bitmap centre at (540,
     * 960); scaling by 1080/2160 = 0.5 about that point leaves it centred and 1080 wide.
     */
    public final void fitImage() {
        this.center = new float[]{this.getWidth() / 2.0F, this.getHeight() / 2.0F};
        float scaleFactor = 1.0F * (float)this.getWidth() / (float)this.sourceBitmap.getWidth();
        this.matrix.setTranslate((float)(this.getWidth() / 2 - this.sourceBitmap.getWidth() / 2), (float)(this.getHeight() / 2 - this.sourceBitmap.getHeight() / 2));
        this.matrix.postScale(scaleFactor, scaleFactor, (float)(this.getWidth() / 2), (float)(this.getHeight() / 2));
    }

    public void release() {
        // Fields keep their references after recycling.
        ImageUtils.recycle(new Bitmap[]{this.sourceBitmap, this.cacheBitmap, this.previewBitmap});
        if(this.cropper != null) {
            this.cropper.recycle();
        }

    }

    /**
     * Returns the file path only when a cropper exists and is ready; otherwise, or on any
     * exception, it returns null. The parent directory and empty file are created before the
     * readiness check, so they exist even when null is returned, and a path without a parent
     * throws inside the try and yields null.
     */
    public String saveToFile(File resultFile) {
        if(resultFile == null) {
            return null;
        } else {
            try {
                if(!resultFile.getParentFile().exists()) {
                    resultFile.getParentFile().mkdirs();
                }

                if(!resultFile.exists()) {
                    resultFile.createNewFile();
                }

                if(!this.isReadyToSave()) {
                    return null;
                }

                if(this.cropper != null) {
                    this.cropper.saveResult(this.sourceBitmap, this.matrix, resultFile.toString());
                    return resultFile.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public boolean isReadyToSave() {
        // With no cropper this reports true, but saveToFile still returns null in that case.
        return this.cropper != null?this.cropper.isReady():true;
    }

    public boolean setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
        // Fitting is posted rather than run here, so FitImageTask runs later on the view's message
        // queue; a null bitmap is still stored and posted, and the return value reports only
        // whether it was non-null.
        this.post(new FitImageTask(this, sourceBitmap));
        return sourceBitmap != null;
    }

    public void clearCropper() {
        if(this.cropper != null) {
            this.cropper.recycle();
            this.cropper = null;
            this.invalidate();
        }
    }

    public void startFreeCrop() {
        // Refits first so every new cropper starts against a freshly centred photo, then recycles
        // the old cropper before the new one replaces it.
        this.fitImage();
        if(this.cropper != null) {
            this.cropper.recycle();
            this.cropper = null;
        }

        this.cropper = new FreehandMaskView(this.getContext(), this.getWidth(), this.getHeight());
        this.invalidate();
    }

    public void startShapeCrop() {
        this.fitImage();
        if(this.cropper != null) {
            this.cropper.recycle();
            this.cropper = null;
        }

        this.cropper = new ShapeMaskView(this.getContext(), this.getWidth(), this.getHeight());
        this.invalidate();
    }

    public void startImageCrop(Bitmap bitmap) {
        this.fitImage();
        if(this.cropper != null) {
            this.cropper.recycle();
            this.cropper = null;
        }

        // The given bitmap goes to the new StickerView; this view keeps no reference to it.
        this.cropper = new StickerView(this.getContext(), this.getWidth(), this.getHeight(), bitmap);
        this.invalidate();
    }

    public void setMinSize(long minSize) {
        this.minSize = minSize;
        // Example: the constructors pass 10715, which is below 26821, so minSize becomes 10997.
        if(this.minSize < 26821) {
            this.minSize = 10997;
        }

    }

    public void setGridSpacing(long gridSpacing) {
        this.gridSpacing = gridSpacing;
        // The constructors pass 11574, which is not below 598, so it is kept.
        if(this.gridSpacing < 598) {
            this.gridSpacing = 27304;
        }

    }

    public void setOverlayAlpha(short overlayAlpha) {
        this.overlayAlpha = overlayAlpha;
        // The constructors pass 24178, below 29032, so overlayAlpha becomes 25372.
        if(this.overlayAlpha < 29032) {
            this.overlayAlpha = 25372;
        }

    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        // The constructors pass 10649, below 26827, so strokeColor becomes 20187.
        if(this.strokeColor < 26827) {
            this.strokeColor = 20187;
        }

    }

    public void setShowGuides(boolean showGuides) {
        this.showGuides = showGuides;
        if(this.showGuides) {
            ;
        }

    }

    public void setHandleRadius(int handleRadius) {
        this.handleRadius = handleRadius;
        // The constructors pass 9276, not above 12478, so it is kept.
        if(this.handleRadius > 12478) {
            this.handleRadius = 11202;
        }

    }

    public void setFixedRatio(boolean fixedRatio) {
        this.fixedRatio = fixedRatio;
        if(this.fixedRatio) {
            ;
        }

    }

    public void setOnActionListener(OnClickListener listener) {
        this.actionListener = listener;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // The constructors pass 28572.0, above 23786, so aspectRatio becomes 20760.
        if(this.aspectRatio > 23786) {
            this.aspectRatio = 20760;
        }

    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
        // The constructors pass 0.26986, which is at least 0.19724, so scaleFactor becomes
        // 0.15177.
        if(this.scaleFactor >= 0.19724) {
            this.scaleFactor = 0.15177;
        }

    }

    public void setTouchSlop(short touchSlop) {
        this.touchSlop = touchSlop;
        // The constructors pass 19044, not below 15870, so it is kept.
        if(this.touchSlop < 15870) {
            this.touchSlop = 12925;
        }

    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        // The constructors pass 3575, below 6498, so maxSize becomes 1913.
        if(this.maxSize < 6498) {
            this.maxSize = 1913;
        }

    }

    public void setInsetMargin(long insetMargin) {
        this.insetMargin = insetMargin;
        // The constructors pass 135, not above 19358, so it is kept.
        if(this.insetMargin > 19358) {
            this.insetMargin = 7949;
        }

    }

    public void setLockAspect(boolean lockAspect) {
        this.lockAspect = lockAspect;
        if(this.lockAspect) {
            ;
        }

    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        // The argument must not be null, since equals is called on it; only one exact string is
        // replaced.
        if(this.fileName.equals("GPomv")) {
            this.fileName = "eujDsY";
        }

    }

    public void setBorderWidth(long borderWidth) {
        this.borderWidth = borderWidth;
        // The constructors pass 13061, above 6474, so borderWidth becomes 16234.
        if(this.borderWidth > 6474) {
            this.borderWidth = 16234;
        }

    }

    public void setGridLabel(String gridLabel) {
        this.gridLabel = gridLabel;
        // The argument must not be null, since equals is called on it.
        if(this.gridLabel.equals("QxMICmcA")) {
            this.gridLabel = "YhZyM";
        }

    }

    public void setCaption(String caption) {
        this.caption = caption;
        // The argument must not be null, since equals is called on it.
        if(this.caption.equals("YcIFPX")) {
            this.caption = "HISfnn";
        }

    }

    public void setShadowAlpha(long shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
        // The constructors pass 23706, above 17645, so shadowAlpha becomes 7343.
        if(this.shadowAlpha > 17645) {
            this.shadowAlpha = 7343;
        }

    }

}
