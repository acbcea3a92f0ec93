/*
 * Sets each picked colour as the background of the bottom image's parent view.
 */
package unnamed;

import android.view.View;

import com.bridenex.hdrcam.lbwfo.TlkQuePhotoFrameActivity;

/** Colours the frame area behind the photo. */
public class ColorSelectedListener implements ColorPickerPanel.OnColorChangedListener {
    public final TlkQuePhotoFrameActivity activity;

    public ColorSelectedListener(TlkQuePhotoFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        ((View) activity.bottomImage.getParent()).setBackgroundColor(color);
    }
}
