/*
 * Forwards each colour from the palette view to whatever listener the panel holds at that moment,
 * which is looked up on every call. The colour is dropped when the panel has no listener.
 */
package unnamed;

import com.camera.hdrcam.widget.PaletteColorView;

/** Passes the palette's colour on to the panel's listener. */
public class PanelColorListener implements PaletteColorView.OnColorChangedListener {
    public final ColorPickerPanel panel;

    public PanelColorListener(ColorPickerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onColorChanged(int color) {
        ColorPickerPanel.OnColorChangedListener listener = ColorPickerPanel.getListener(panel);
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }
}
