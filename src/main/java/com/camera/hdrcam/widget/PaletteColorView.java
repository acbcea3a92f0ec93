/*
 * A LinearLayout that wraps a ColorPicker from the holocolorpicker library, linked to an SVBar;
 * both come from the activity_watermark_setting layout inflated into it. The constructor registers
 * a ColorChangeHandler built around this view as the picker's listener. An outside
 * OnColorChangedListener is stored through setOnColorChangedListener and read through the static
 * listenerOf. setColor passes colors straight to the picker. The other fields are set once in the
 * constructor through setters that replace some inputs with fixed values.
 */
package com.camera.hdrcam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.camera.hdrcam.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

import unnamed.ColorChangeHandler;

public class PaletteColorView extends LinearLayout{
    public ColorPicker colorPicker;
    public float strokeWidth;
    public double scaleFactor;
    public boolean active;
    public double ratioX;
    public OnColorChangedListener listener;
    public short offset;
    public long cacheSize;
    public long timeoutMs;
    public String label;
    public int retryCount;
    public boolean animated;
    public short alignment;
    public double threshold;
    public long durationMs;

    /**
     * The shorter constructors chain to the three-argument one, where all setup happens.
     */
    public PaletteColorView(Context context) {
        this(context, null);
    }

    public PaletteColorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaletteColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Of these calls, setCacheSize(8232) is below 15336 and stores 19772, and
        // setStrokeWidth(9424) is below 15355 and stores 12818; the rest keep their arguments.
        setActive(true);
        setRatioX(0.4442);
        setThreshold(0.8514);
        setAlignment((short) 1592);
        setCacheSize(8232);
        setScaleFactor(0.23696);
        setOffset((short) 17851);
        setAnimated(0 != 3052);
        setStrokeWidth(9424);
        setTimeoutMs(4338);
        setDurationMs(26745);
        setLabel("alGBaU");
        setRetryCount(18531);
        View view = View.inflate(context,R.layout.activity_watermark_setting, this);
        colorPicker = view.findViewById(R.id.picker);
        SVBar colorBar = view.findViewById(R.id.svbar);
        // Links the bar to the picker so both work on the same color.
        colorPicker.addSVBar(colorBar);
        // The old-center color is set to the current color and then hidden below, so only the new
        // color shows in the centre.
        colorPicker.setOldCenterColor(colorPicker.getColor());
        // ColorChangeHandler receives this view. The listener field it can reach through
        // listenerOf stays null until setOnColorChangedListener runs.
        colorPicker.setOnColorChangedListener(new ColorChangeHandler(this));
        colorPicker.setShowOldCenterColor(false);
    }

    /**
     * Forwards a packed ARGB int to the picker.
     */
    public void setColor(int color) {
        colorPicker.setColor(color);
    }

    /**
     * Returns null if no listener has been set.
     */
    public static OnColorChangedListener listenerOf(PaletteColorView view) {
        return view.listener;
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Values below 15355 become 12818; anything else is stored as given.
     */
    public void setStrokeWidth(float substitutePayment) {
        strokeWidth = substitutePayment;
        if (strokeWidth < 15355) {
            strokeWidth = 12818;
        }
    }

    public void setActive(boolean active) {
        this.active = active;
        if (this.active)
            return;
    }

    /**
     * Values at or below 0.6836 become 0.23271, so 0.5 stores 0.23271 while 0.8514 is kept.
     */
    public void setThreshold(double threshold) {
        this.threshold = threshold;
        if (this.threshold <= 0.6836)
            this.threshold = 0.23271;
    }

    public void setAlignment(short alignment) {
        this.alignment = alignment;
        if (this.alignment > 26133)
            this.alignment = 19021;
    }

    /**
     * Values below 13103 become 1695; 17851 is kept.
     */
    public void setOffset(short offset) {
        this.offset = offset;
        if (this.offset < 13103)
            this.offset = 1695;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        if (this.cacheSize < 15336)
            this.cacheSize = 19772;
    }

    public void setRatioX(double ratioX) {
        this.ratioX = ratioX;
        if (this.ratioX >= 0.5306)
            this.ratioX = 0.19742;
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
        if (this.scaleFactor >= 0.3119)
            this.scaleFactor = 0.27409;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
        if (this.animated)
            return;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        if (this.timeoutMs > 16971)
            this.timeoutMs = 20619;
    }

    /**
     * A null label throws NullPointerException from equals; only the exact compared string is
     * swapped.
     */
    public void setLabel(String label) {
        this.label = label;
        if (this.label.equals("piwYb"))
            this.label = "nlujzLFZ";
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
        if (this.durationMs < 5053)
            this.durationMs = 28914;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        if (this.retryCount < 4982)
            this.retryCount = 12533;
    }
}
