/*
 * Runs one Robolectric test from a plain main method and exits with 0 on success or 1 on failure.
 * The test resolves the launcher activity through the package manager, builds it through setup and
 * advances the main looper two seconds. It then follows each start that the current front activity
 * records, building that activity in turn until none is pending. Finally the last resumed
 * activity's decor view is drawn to a bitmap, written as a PNG and reported on standard output.
 */
package com.bridenex.hdrcam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches the manifest's launcher activity in the Robolectric sandbox, plays the host's
 * part of starting each activity it asks for once the welcome delay has passed, prints the activity in front and
 * writes target/start.png of its window.
 */
public class Start {
    public static void main(String[] args) {
        // JUnitCore runs the nested class, so the Robolectric runner supplies the sandbox that a
        // plain main method lacks.
        System.exit(new JUnitCore().run(Launch.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            // Only the first launcher match is used; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            String name = launchers.get(0).activityInfo.name;
            Activity front = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
            // idleFor advances the scheduler's clock, so messages posted with delays of up to two
            // seconds run; a plain idle would leave them queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next;
            // Each pass asks only the newest front activity for its next start, so a start
            // recorded by an activity that has already been replaced is not followed.
            while ((next = shadowOf(front).getNextStartedActivity()) != null) {
                front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The loop leaves front as the last activity in the resumed list; if none is resumed,
            // front keeps the last one built.
            for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                front = a;
            }
            View decor = front.getWindow().getDecorView();
            // createBitmap throws when the decor view has zero width or height, so the window must
            // already be laid out here.
            Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(shot));
            // The path is relative to the working directory, and opening the stream fails unless
            // the target folder already exists.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("visible activity: " + front.getComponentName().flattenToShortString() + " (" + front.getTitle()
                    + "), window " + shot.getWidth() + "x" + shot.getHeight() + " saved to " + png.getAbsolutePath());
        }
    }
}
