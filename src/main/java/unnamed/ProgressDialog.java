/*
 * A themed dialog whose only content is a ProgressBar built from the same context.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The loading dialog: a spinner. */
public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
    }
}
