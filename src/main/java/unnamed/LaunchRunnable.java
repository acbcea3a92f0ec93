package unnamed;

import com.bridenex.hdrcam.lbwfo.TkkAkjMainActivity;
import com.bridenex.hdrcam.lbwfo.ZgnNfjWelcomeActivity;

/** After the welcome delay: opens the main screen and closes the welcome screen. */
public class LaunchRunnable implements Runnable {
    public final ZgnNfjWelcomeActivity activity;

    public LaunchRunnable(ZgnNfjWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TkkAkjMainActivity.start(activity);
        activity.finish();
    }
}
