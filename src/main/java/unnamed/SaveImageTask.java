package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bridenex.hdrcam.lbwfo.QemWzyImageEditActivity;

import java.io.File;

/**
 * Writes the shown photo with its stickers to path: each sticker's screen matrix is taken back into the photo's
 * pixels through the inverse of the photo's display matrix. Then closes the loading dialog.
 */
public class SaveImageTask implements Runnable {
    public final QemWzyImageEditActivity activity;
    public final String path;

    public SaveImageTask(QemWzyImageEditActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap result = QemWzyImageEditActivity.getCurrentBitmap(activity).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Matrix inverse = new Matrix();
        QemWzyImageEditActivity.getImageView(activity).getImageMatrix().invert(inverse);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (CropOverlayDrawer item : QemWzyImageEditActivity.getStickerView(activity).items) {
            Matrix m = new Matrix(item.transformMatrix);
            m.postConcat(inverse);
            canvas.drawBitmap(item.overlayBitmap, m, paint);
        }
        File file = new File(path);
        // Nothing else makes the folders the editor writes into.
        file.getParentFile().mkdirs();
        ImageUtils.save(file, result);
        activity.postUpdate();
    }
}
