/*
 * Dismisses the progress dialog of the activity it was built with, each time it runs.
 */
package unnamed;

/** Closes the loading dialog. */
public class UpdateRunnable implements Runnable {
    public final BaseActivity activity;

    public UpdateRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseActivity.getProgressDialog(activity).dismiss();
    }
}
