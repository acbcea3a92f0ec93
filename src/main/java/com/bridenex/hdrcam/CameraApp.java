/*
 * Keeps the one Application object in a static field and gives it to the screen and toast helpers
 * as their context.
 */
package com.bridenex.hdrcam;

import android.app.Application;

import unnamed.ScreenUtils;
import unnamed.ToastUtils;

/**
 * The application: gives the utilities their context.
 */
public class CameraApp extends Application {
    public static CameraApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The field and both helper contexts are set before any activity starts, since the system
        // calls Application.onCreate first.
        instance = this;
        ScreenUtils.appContext = this;
        ToastUtils.appContext = this;
    }
}
