package unnamed;

import com.bridenex.hdrcam.crop.CropView;

/** Two fingers: the cropper's own transform when it takes them, else the photo zooms about their middle. */
public class CropScaleListener {
    public final CropView view;

    public CropScaleListener(CropView view) {
        this.view = view;
    }

    public boolean onScale(GestureInfo d) {
        if (view.cropper == null || !view.cropper.onScale(d)) {
            float scale = d.getScale();
            view.matrix.postScale(scale, scale, (d.currX1 + d.currX2) / 2, (d.currY1 + d.currY2) / 2);
        }
        view.invalidate();
        return true;
    }
}
