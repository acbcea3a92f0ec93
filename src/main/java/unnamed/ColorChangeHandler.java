/*
 * Forwards each colour change from the picker to whatever listener the palette view holds at that
 * moment.
 */
package unnamed;

import com.camera.hdrcam.widget.PaletteColorView;
import com.larswerkman.holocolorpicker.ColorPicker;

/** Passes the picker's colour on to the palette view's listener. */
public class ColorChangeHandler implements ColorPicker.OnColorChangedListener {
    public final PaletteColorView view;

    public ColorChangeHandler(PaletteColorView view) {
        this.view = view;
    }

    @Override
    public void onColorChanged(int color) {
        // The listener is looked up on every change, so one set after this handler was made still
        // gets colours; with none set, the change is dropped.
        PaletteColorView.OnColorChangedListener listener = PaletteColorView.listenerOf(view);
        if (listener != null) {
            listener.onColorChanged(color);
        }
    }
}
