/*
 * Plain View created from code with no attributes, holding an OverlayController reference that
 * stays null until assigned.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class SimpleOverlayView extends View {

    public SimpleOverlayView(Context ctx) {
        super(ctx, null, 0);
    }

    public OverlayController overlayController;
}
