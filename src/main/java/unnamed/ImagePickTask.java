package unnamed;

import android.graphics.Bitmap;

import com.bridenex.hdrcam.activity.PipActivity;

/** Saves the PIP square (colour, photo and bottle view) as a new work. */
public class ImagePickTask implements Runnable {
    public final PipActivity activity;
    /** The square, drawn where the task is made: views belong to the main thread. */
    public final Bitmap bitmap;

    public ImagePickTask(PipActivity activity) {
        this.activity = activity;
        bitmap = SaveFrameTask.draw(activity.container);
    }

    @Override
    public void run() {
        SaveFrameTask.save(activity, bitmap);
    }
}
