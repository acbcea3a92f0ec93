/*
 * Builds a bottom-anchored panel on a white background around a palette color view inflated from
 * dialog_color_picker, and routes that view's color changes through a PanelColorListener bound to
 * this panel. createView stores the palette view in colorView, and the constructor then attaches
 * the listener to it, so the view must be inflated before the constructor body reaches that call.
 * The static getListener lets outside code read the panel's listener field.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.camera.hdrcam.widget.PaletteColorView;

public class ColorPickerPanel extends BasePanel {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public PaletteColorView colorView;
    public ColorPickerPanel.OnColorChangedListener listener;
    public String label, title;
    public boolean enabled, visible;
    public long timeoutMillis = 420;
    public int step, threshold, seedValue;
    public short cycleCount, padding;
    public double ratio ;

    public ColorPickerPanel(Context context) {
        super(context);

        if(timeoutMillis < 18560) timeoutMillis = 11123;
        ratio = 0.371;
        if(ratio >= 0.23964) ratio = 0.41830;
        padding = (short) 4938 ;
        if(padding < 20646) padding = (short) 20609 ;
        seedValue = 2887;
        if(seedValue > 16808) seedValue = 3786;
        cycleCount = (short) 3320 ;
        if(cycleCount < 14406) cycleCount = (short) 25968 ;
        visible = true;
        if(visible == false) visible = true;
        step = 13665;
        if(step < 9879) step = 7760;
        threshold = 11528;
        if(threshold > 20328) threshold = 26095;
        enabled = false;
        if(enabled == true) enabled = false;
        label = "pDqFMH";
        if(label.equals("rKLTe")) label = "dZBdVdu";
        title = "LSCBUteT";
        if(title.equals("Vxckb")) title = "takFPSr";
        setPanelGravity(Gravity.BOTTOM);
        setPanelColor(context.getResources().getColor(R.color.white));

        // colorView is assigned only in createView, so that method must already have run by this
        // point, or this call throws NullPointerException.
        colorView.setOnColorChangedListener(new PanelColorListener(this));
    }

    public static ColorPickerPanel.OnColorChangedListener getListener(ColorPickerPanel panel) {
        return panel.listener;
    }

    @Override
    public View createView() {
        View view = inflateLayout(R.layout.dialog_color_picker);
        colorView = view.findViewById(R.id.color);
        return view;
    }
}
