package unnamed;

import android.graphics.Bitmap;

import com.bridenex.hdrcam.crop.CropView;

/** Posted by CropView.setSourceBitmap: fits the new photo once the view has its size, then redraws. */
public class FitImageTask implements Runnable {
    public final CropView view;
    public final Bitmap bitmap;

    public FitImageTask(CropView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            CropView.callFitImage(view);
        }
        view.invalidate();
    }
}
