/*
 * Applies each colour chosen in the colour picker straight to the PIP activity's container
 * background; nothing is kept between calls.
 */
package unnamed;

import com.bridenex.hdrcam.activity.PipActivity;

/** Colours the PIP square behind the photo. */
public class PipColorListener implements ColorPickerPanel.OnColorChangedListener {
    public final PipActivity activity;

    public PipColorListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        activity.container.setBackgroundColor(color);
    }
}
