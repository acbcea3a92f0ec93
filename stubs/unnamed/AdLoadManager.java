package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad service's loader, which can't be had: it loads no ads.
 */
public class AdLoadManager {
    public AdLoadManager(Activity activity, boolean banner, boolean interstitial) {
    }

    public void loadNext() {
    }

    public void destroy() {
    }
}
