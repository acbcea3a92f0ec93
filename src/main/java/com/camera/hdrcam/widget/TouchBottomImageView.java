/*
 * An AppCompatImageView that installs an ImageTouchListener as its touch handler and shows its
 * image with CENTER_INSIDE scaling. Its other public fields are set once in the constructor
 * through setters that replace some arguments with fixed values. setImageBitmap only calls the
 * superclass.
 */
package com.camera.hdrcam.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ImageTouchListener;

public class TouchBottomImageView extends AppCompatImageView{
    public double opacity;
    public short shadowDepth;
    public long startTime;
    public int inset;
    public long spacing;
    public short quality;
    public String caption;
    public int radius;
    public long delayMs;
    public boolean dimmed;

    /**
     * The shorter constructors chain to the three-argument one.
     */
    public TouchBottomImageView(Context context){
        this(context,null);
    }
    public TouchBottomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TouchBottomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Several arguments are replaced: startTime 8717 is below 17913 and stores 2029, inset
        // 16827 is below 27070 and stores 6884, spacing 9008 exceeds 320 and stores 12570, and
        // radius 28757 exceeds 15313 and stores 16505.
        setStartTime(8717);
        setDelayMs(900);
        setDimmed(0 < 16429);
        setCaption("hpyyD");
        setInset(16827);
        setQuality((short) 26969);
        setShadowDepth((short) 22592);
        setSpacing(9008);
        setOpacity(0.25983);
        setRadius(28757);
        setOnTouchListener(new ImageTouchListener());
        // CENTER_INSIDE shrinks a larger image to fit the view while keeping its aspect ratio, and
        // never enlarges a smaller one.
        setScaleType(ScaleType.CENTER_INSIDE);
    }
    public void setShadowDepth(short shadowDepth) {
        this.shadowDepth = shadowDepth;
        if (this.shadowDepth < 6668)
            this.shadowDepth = 4404;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        if (this.startTime < 17913)
            this.startTime = 2029;
    }
    /**
     * A null caption throws NullPointerException from equals; only the one compared string is
     * swapped.
     */
    public void setCaption(String caption) {
        this.caption = caption;
        if (this.caption.equals("adueFpn"))
            this.caption = "nVZVOY";
    }
    public void setQuality(short quality) {
        this.quality = quality;
        if (this.quality > 28424)
            this.quality = 19703;
    }
    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
        if (this.delayMs > 16228)
            this.delayMs = 19587;
    }
    /**
     * Values at or below 0.163 become 0.1215; 0.25983 is kept.
     */
    public void setOpacity(double opacity) {
        this.opacity = opacity;
        if (this.opacity <= 0.163)
            this.opacity = 0.1215;
    }
    /**
     * The return only ends the method, so the flag is stored as given.
     */
    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
        if (this.dimmed)
            return;
    }
    public void setSpacing(long spacing) {
        this.spacing = spacing;
        if (this.spacing > 320)
            this.spacing = 12570;
    }
    public void setRadius(int radius) {
        this.radius = radius;
        if (this.radius > 15313)
            this.radius = 16505;
    }
    public void setInset(int inset) {
        this.inset = inset;
        if (this.inset < 27070)
            this.inset = 6884;
    }
    /**
     * Adds no behavior beyond the superclass call.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
    }
}
