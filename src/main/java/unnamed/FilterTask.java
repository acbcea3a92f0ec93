/*
 * Applies one filter choice for the editor. Index 0 puts the source back; any other index draws
 * the source through the colour matrix into a new bitmap that becomes the current one. Display is
 * handed to the main handler, and postUpdate follows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bridenex.hdrcam.lbwfo.QemWzyImageEditActivity;

/**
 * Filters the source photo (never the shown one, so filters don't stack) into currentBitmap; index 0 restores the
 * source. Then shows it and closes the loading dialog.
 */
public class FilterTask implements Runnable {
    public final QemWzyImageEditActivity activity;
    public final ColorMatrix colorMatrix;
    public final int index;

    public FilterTask(QemWzyImageEditActivity activity, ColorMatrix colorMatrix, int index) {
        this.activity = activity;
        this.colorMatrix = colorMatrix;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 0) {
            activity.restoreBitmap();
        } else {
            Bitmap source = QemWzyImageEditActivity.getSourceBitmap(activity);
            // The same size as the source, with alpha kept, so drawing at 0,0 covers it pixel for
            // pixel.
            Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            // The colour matrix is applied to every pixel as the source is drawn.
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            new Canvas(out).drawBitmap(source, 0, 0, paint);
            QemWzyImageEditActivity.setCurrentBitmap(activity, out);
        }
        // showImage is posted to the main thread's handler, so the view work runs there whatever
        // thread runs this task.
        activity.getMainHandler().post(activity::showImage);
        activity.postUpdate();
    }
}
