package unnamed;

import com.bridenex.hdrcam.activity.PipActivity;

/** Saves the PIP square (colour, photo and bottle view) as a new work. */
public class ImagePickTask implements Runnable {
    public final PipActivity activity;

    public ImagePickTask(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SaveFrameTask.save(activity, activity.container);
    }
}
