package com.bridenex.hdrcam;

import androidx.core.content.FileProvider;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The application under Robolectric (robolectric.properties): CameraApp, plus a reset of FileProvider's static root
 * cache before each test, since each test has its own external-storage folder.
 */
public class TestCameraApp extends CameraApp implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
