/*
 * When run, shows the progress dialog held by the activity; as a Runnable it can be posted to run
 * later.
 */
package unnamed;

/** Shows the loading dialog. */
public class RefreshRunnable implements Runnable {
    public final BaseActivity activity;

    public RefreshRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseActivity.getProgressDialog(activity).show();
    }
}
