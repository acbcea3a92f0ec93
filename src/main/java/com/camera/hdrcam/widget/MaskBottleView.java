/*
 * Draws a square image built from three bitmaps: a bottle and a mask, each stretched to the view's
 * square side, and a cap scaled uniformly to cover that square. setBottleBitmaps and setCapBitmap
 * store bitmaps and rebuild one composed shader on the shared paint. onDraw fills the view with
 * that paint once onMeasure has run. onMeasure sets the square side to the screen width and
 * rebuildShaders reads it, so the bitmaps should be supplied after the first measure. Until all
 * three bitmaps are present, the paint stays plain white.
 */
package com.camera.hdrcam.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

public class MaskBottleView extends View{
    public Paint paint;
    public DisplayMetrics metrics;
    public int viewWidth;
    public int viewHeight;
    public Bitmap maskBitmap;
    public Bitmap bottleBitmap;
    public Bitmap capBitmap;
    public boolean measured;
    public String titleText;
    public boolean rounded;
    public String shadowName;
    public boolean filled;
    public long sizeLimit;
    public double fillRatio;
    public short spin;
    public boolean glow;
    public long pollMs;
    public float curlAmount;
    public String glossName;
    public String labelText;
    public long lifetimeMs;
    public short wobble;
    public short speed;
    /**
     * All three constructors repeat the same setup instead of chaining, so a change to one must be
     * copied to the others. Some setters change their argument: setCurlAmount(17426) stores 17979,
     * setFillRatio(0.24571) stores 0.22446, setSizeLimit(6338) stores 18182 and setSpin(17214)
     * stores 4293.
     */
    public MaskBottleView(Context context) {
        super(context);
        setTitleText("UAbVCe");
        setFilled(2 < 17274);
        setLabelText("RpeWau");
        setGlossName("tmpUth");
        setPollMs(0 * 21489 + 21489);
        setGlow(true);
        setShadowName("GKUcV");
        setFillRatio(0.24571);
        setSizeLimit(6338);
        setWobble((short) 24448);
        setSpeed((short) 21366);
        setCurlAmount(17426);
        setRounded(2 > 2);
        setSpin((short) 17214);
        setLifetimeMs(2 + 12880);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        metrics = getResources().getDisplayMetrics();
        // The view is drawn through a software layer, so the composed shader is rendered by the
        // software pipeline.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // onDraw paints this white until rebuildShaders puts a shader on the paint.
        paint.setColor(Color.WHITE);
    }

    public MaskBottleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTitleText("UAbVCe");
        setFilled(2 < 17274);
        setLabelText("RpeWau");
        setGlossName("tmpUth");
        setPollMs(0 * 21489 + 21489);
        setGlow(true);
        setShadowName("GKUcV");
        setFillRatio(0.24571);
        setSizeLimit(6338);
        setWobble((short) 24448);
        setSpeed((short) 21366);
        setCurlAmount(17426);
        setRounded(2 > 2);
        setSpin((short) 17214);
        setLifetimeMs(2 + 12880);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        metrics = getResources().getDisplayMetrics();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    public MaskBottleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTitleText("UAbVCe");
        setFilled(2 < 17274);
        setLabelText("RpeWau");
        setGlossName("tmpUth");
        setPollMs(0 * 21489 + 21489);
        setGlow(true);
        setShadowName("GKUcV");
        setFillRatio(0.24571);
        setSizeLimit(6338);
        setWobble((short) 24448);
        setSpeed((short) 21366);
        setCurlAmount(17426);
        setRounded(2 > 2);
        setSpin((short) 17214);
        setLifetimeMs(2 + 12880);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        metrics = getResources().getDisplayMetrics();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setColor(Color.WHITE);
    }

    /**
     * The bitmaps may arrive in either order; the rebuild does nothing until all three are
     * non-null.
     */
    public final void setBottleBitmaps(Bitmap bottleBit, Bitmap maskBit) {
        this.bottleBitmap = bottleBit;
        this.maskBitmap = maskBit;
        rebuildShaders();
    }

    public final void setCapBitmap(Bitmap capBit) {
        this.capBitmap = capBit;
        rebuildShaders();
    }

    public final void rebuildShaders() {
        // Returning here leaves the previous shader, if any, on the paint.
        if (maskBitmap == null || bottleBitmap == null || capBitmap == null) {
            return;
        }
        // 瓶身
        BitmapShader bottleShader = new BitmapShader(bottleBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Bottle and mask are stretched on each axis separately to viewWidth by viewHeight, so
        // their aspect ratio is not kept.
        bottleShader.setLocalMatrix(scaleMatrix(bottleBitmap.getWidth(), bottleBitmap.getHeight()));
        BitmapShader capShader = new BitmapShader(capBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        int w = capBitmap.getWidth();
        int h = capBitmap.getHeight();
        Matrix matrix = new Matrix();
        float scale;
        float dx = 0;
        float dy = 0;
        // Compares aspect ratios by cross-multiplying. A cap wider than the view is scaled to the
        // view's height and centred horizontally; otherwise it is scaled to the width and centred
        // vertically. For a 1080 px side and a 2000x1000 cap, 2000*1080 > 1080*1000, so scale =
        // 1.08 and dx = (1080 - 2160) / 2 = -540.
        if (w * viewHeight > viewWidth * h) {
            scale = viewHeight / (float) h;
            dx = (viewWidth - w * scale) * 0.5f;
        } else {
            // A 500x1000 cap with a 1080 side lands here: scale = 2.16 and dy = (1080 - 2160) / 2
            // = -540.
            scale = viewWidth / (float) w;
            dy = (viewHeight - h * scale) * 0.5f;
        }
        matrix.setScale(scale, scale);
        // The scale is applied first and then the offset in view pixels, rounded to whole pixels.
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        capShader.setLocalMatrix(matrix);
        // 遮罩
        BitmapShader maskShader = new BitmapShader(maskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskShader.setLocalMatrix(scaleMatrix(maskBitmap.getWidth(), maskBitmap.getHeight()));
        // capShader is the destination and bottleShader the source. XOR keeps each one where the
        // other is transparent and clears both where they overlap opaquely.
        ComposeShader shader = new ComposeShader(capShader, bottleShader, PorterDuff.Mode.XOR);
        // The mask is the source here, so SRC_OVER lays it on top of the cap-and-bottle result.
        ComposeShader composeMaskShader = new ComposeShader(shader, maskShader, PorterDuff.Mode.SRC_OVER);
        paint.setShader(composeMaskShader);
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate();
    }

    /**
     * Scales the bitmap to the current square side on each axis; while viewWidth is still 0, both
     * scales are 0.
     */
    public final Matrix scaleMatrix(int bitmapWidth, int bitmapHeight) {
        Matrix result = new Matrix();
        float scaleX = viewWidth * 1.0f / bitmapWidth;
        float scaleY = viewHeight * 1.0f / bitmapHeight;
        result.setScale(scaleX, scaleY);
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first measure. The rectangle uses the real view bounds, but
        // the shaders are sized to the screen-wide square, so any area beyond it repeats the
        // bitmaps' edge pixels through CLAMP.
        if (measured) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measured = true;
        viewWidth = metrics.widthPixels;
        // The shader area is a square as wide as the screen, whatever the measure specs say. The
        // size stored by super is left as it is, and the shaders are not rebuilt here.
        viewHeight = viewWidth;
    }
    /**
     * The return only ends the method, so any value is stored as given.
     */
    public void setRounded(boolean rounded) {
        this.rounded = rounded;
        if (this.rounded)
            return;
    }
    public void setCurlAmount(float curlAmount) {
        this.curlAmount = curlAmount;
        if (this.curlAmount > 12650)
            this.curlAmount = 17979;
    }
    /**
     * equals on the stored value throws NullPointerException for null; only the one compared
     * string is swapped.
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        if (this.labelText.equals("vlVQVPf"))
            this.labelText = "ggKMt";
    }
    /**
     * Values above 28324 become 8049; 24448 is kept.
     */
    public void setWobble(short wobble) {
        this.wobble = wobble;
        if (this.wobble > 28324)
            this.wobble = 8049;
    }
    public void setGlossName(String glossName) {
        this.glossName = glossName;
        if (this.glossName.equals("IgrHDBa"))
            this.glossName = "NFXHs";
    }
    public void setFillRatio(double fillRatio) {
        this.fillRatio = fillRatio;
        if (this.fillRatio >= 0.1598)
            this.fillRatio = 0.22446;
    }
    /**
     * Values below 14 become 29099; 12882 is kept.
     */
    public void setLifetimeMs(long lifetimeMs) {
        this.lifetimeMs = lifetimeMs;
        if (this.lifetimeMs < 14)
            this.lifetimeMs = 29099;
    }
    /**
     * Values below 20205 become 16036; 21366 is kept.
     */
    public void setSpeed(short speed) {
        this.speed = speed;
        if (this.speed < 20205)
            this.speed = 16036;
    }
    public void setFilled(boolean filled) {
        this.filled = filled;
        if (this.filled)
            return;
    }
    public void setGlow(boolean glow) {
        this.glow = glow;
        if (this.glow)
            return;
    }
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (this.titleText.equals("txFtBOQO"))
            this.titleText = "wxTzJtPW";
    }
    public void setShadowName(String shadowName) {
        this.shadowName = shadowName;
        if (this.shadowName.equals("ydetzgcX"))
            this.shadowName = "DJutct";
    }
    public void setSizeLimit(long sizeLimit) {
        this.sizeLimit = sizeLimit;
        if (this.sizeLimit < 23880)
            this.sizeLimit = 18182;
    }
    /**
     * Values below 5801 become 22000; 21489 is kept.
     */
    public void setPollMs(long pollMs) {
        this.pollMs = pollMs;
        if (this.pollMs < 5801)
            this.pollMs = 22000;
    }
    public void setSpin(short spin) {
        this.spin = spin;
        if (this.spin > 14642)
            this.spin = 4293;
    }
}
