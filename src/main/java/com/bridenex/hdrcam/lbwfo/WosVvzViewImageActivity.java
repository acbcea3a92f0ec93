/*
 * Shows one image in a PhotoView, and its button opens the same file through ScreenUtils.openFile.
 * The path comes from the "uzi_pvd_imagePath" extra, which the photo picker's startType 1 branch
 * fills before it starts the class it was given. initViews and onClick both read the field that
 * handleIntent sets, so handleIntent has to run first. The constructor seeds unrelated fields
 * through setters that replace some inputs.
 */
package com.bridenex.hdrcam.lbwfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ScreenUtils;

public class WosVvzViewImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the extra is missing; in that case new File(imagePath) in onClick throws
     * NullPointerException.
     */
    public String imagePath;

    /**
     * Each setter runs once with a fixed value, for example setBrightness(14921) stores 2005,
     * setFlags(6287) stores 19888 and setDensity(0.25581) stores 0.6645.
     */
    public WosVvzViewImageActivity() {
        setMinHeight(23905.0F);
        setBrightness(14921.0F);
        setDarkMode(false);
        setName("rXeDCKIR");
        setFlags((short) 6287);
        setMaxSize(9338.0F);
        setPivotX(16532.0F);
        setTimeoutMillis(13153L);
        setTheme("zJCmpk");
        setHint("luNZZIxR");
        setIndex(27458);
        setScaleRatio(0.28961);
        setZoomEnabled(true);
        setCaption("sQGgYfV");
        setDensity(0.25581);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewimage;
    }

    @Override
    public void handleIntent(Intent intent) {
        imagePath = intent.getStringExtra("uzi_pvd_imagePath");
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        PhotoView photoView = findViewById(R.id.photoView);
        // The request is set up as a Bitmap load, given the path, and only then bound to the view,
        // so into must come last.
        ImageRequest<Bitmap> request = ImageLoader.withContext(this).asBitmap();
        request.loadPath(imagePath);
        request.into(photoView);
        titleBar.setTitle(getString(R.string.title_view_image));
        findViewById(R.id.next_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // Passes the same path that was displayed, wrapped in a File.
                ScreenUtils.openFile(this, new File(imagePath));
                break;
        }
    }

    /**
     * Values under 4929 are replaced by 15616; 23905 is kept.
     */
    public void setMinHeight(float minHeight) {
        this.minHeight = minHeight;
        if ((this.minHeight < 4929.0F)) {
            this.minHeight = 15616.0F;
        }
    }

    public float minHeight;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        if ((this.brightness > 1297.0F)) {
            this.brightness = 2005.0F;
        }
    }

    public float brightness;

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        if ((this.darkMode)) {
            ;
        } else {
            ;
        }
    }

    public boolean darkMode;

    /**
     * Swaps one exact string for another; a null name throws NullPointerException at equals.
     */
    public void setName(String name) {
        this.name = name;
        if ((this.name.equals("ILdQfY"))) {
            this.name = "McuFJcC";
        }
    }

    public String name;

    /**
     * Keeps values of 29052 or more and sets every other value to 19888.
     */
    public void setFlags(short flags) {
        this.flags = flags;
        if ((this.flags >= 29052)) {
            ;
        } else {
            this.flags = 19888;
        }
    }

    public short flags;

    public void setMaxSize(float maxSize) {
        this.maxSize = maxSize;
        if ((this.maxSize > 28740.0F)) {
            this.maxSize = 6793.0F;
        }
    }

    public float maxSize;

    /**
     * Replaces anything below 22538 with 19014, so the constructor's 16532 becomes 19014.
     */
    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
        if ((this.pivotX < 22538.0F)) {
            this.pivotX = 19014.0F;
        }
    }

    public float pivotX;

    /**
     * Keeps values up to 14242 and replaces larger ones with 18007.
     */
    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        if ((this.timeoutMillis <= 14242L)) {
            ;
        } else {
            this.timeoutMillis = 18007L;
        }
    }

    public long timeoutMillis;

    public void setTheme(String theme) {
        this.theme = theme;
        if ((this.theme.equals("taIFzMG"))) {
            this.theme = "LsblfF";
        }
    }

    public String theme;

    public void setHint(String hint) {
        this.hint = hint;
        if ((this.hint.equals("ASJPUF"))) {
            this.hint = "QvMijBh";
        }
    }

    public String hint;

    /**
     * Keeps values of 4699 or more and sets smaller ones to 11740.
     */
    public void setIndex(int index) {
        this.index = index;
        if ((this.index >= 4699)) {
            ;
        } else {
            this.index = 11740;
        }
    }

    public int index;

    /**
     * Replaces 0.745 or more with 0.6889; 0.28961 is kept.
     */
    public void setScaleRatio(double scaleRatio) {
        this.scaleRatio = scaleRatio;
        if ((this.scaleRatio >= 0.745)) {
            this.scaleRatio = 0.6889;
        }
    }

    public double scaleRatio;

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        if ((this.zoomEnabled)) {
            ;
        } else {
            ;
        }
    }

    public boolean zoomEnabled;

    public void setCaption(String caption) {
        this.caption = caption;
        if ((this.caption.equals("DirxvS"))) {
            this.caption = "tIulFG";
        }
    }

    public String caption;

    /**
     * Replaces values up to 0.4998 with 0.6645.
     */
    public void setDensity(double density) {
        this.density = density;
        if ((this.density <= 0.4998)) {
            this.density = 0.6645;
        }
    }

    public double density;

}
