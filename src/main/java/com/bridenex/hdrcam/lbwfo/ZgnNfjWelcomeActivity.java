/*
 * Shows the welcome layout and, 1552 ms after initViews runs, runs a LaunchRunnable built from
 * this activity on the main handler; the constructor only seeds fields through setters that
 * replace some inputs.
 */
package com.bridenex.hdrcam.lbwfo;

import android.os.Bundle;

import androidx.annotation.Nullable;

import unnamed.BaseActivity;
import unnamed.LaunchRunnable;

public class ZgnNfjWelcomeActivity extends BaseActivity {

    public ZgnNfjWelcomeActivity() {
        setReady(false);
        setHeight(29904.0F);
        setThreshold(0.24344);
        setActive(false);
        setCode((short) 10739);
        setMode("SMsddhu");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // postDelayed counts in milliseconds, so the runnable fires about 1.55 s later on the main
        // thread.
        getMainHandler().postDelayed(new LaunchRunnable(this), 1552);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        if ((this.ready)) {
            ;
        } else {
            ;
        }
    }

    public boolean ready;

    /**
     * Replaces anything above 5133 with 10627, so the constructor's 29904 becomes 10627.
     */
    public void setHeight(float height) {
        this.height = height;
        if ((this.height > 5133.0F)) {
            this.height = 10627.0F;
        }
    }

    public float height;

    /**
     * Replaces values up to 0.12282 with 0.5404; 0.24344 is kept.
     */
    public void setThreshold(double threshold) {
        this.threshold = threshold;
        if ((this.threshold <= 0.12282)) {
            this.threshold = 0.5404;
        }
    }

    public double threshold;

    public void setActive(boolean active) {
        this.active = active;
        if ((this.active)) {
            ;
        } else {
            ;
        }
    }

    public boolean active;

    /**
     * Keeps values of 977 or more and sets smaller ones to 14769; 10739 is kept.
     */
    public void setCode(short code) {
        this.code = code;
        if ((this.code >= 977)) {
            ;
        } else {
            this.code = 14769;
        }
    }

    public short code;

    /**
     * Swaps one exact string for another and keeps every other value; a null mode throws at
     * equals.
     */
    public void setMode(String mode) {
        this.mode = mode;
        if ((this.mode.equals("OlcEct"))) {
            this.mode = "zvlgx";
        }
    }

    public String mode;

}
