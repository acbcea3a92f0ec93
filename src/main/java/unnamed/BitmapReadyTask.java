package unnamed;

import android.graphics.Bitmap;

import com.bridenex.hdrcam.lbwfo.QemWzyImageEditActivity;

/** On the main thread: the photo picked in the panel becomes a sticker and the panel closes. */
public class BitmapReadyTask implements Runnable {
    public final BitmapRequestListener listener;
    public final QemWzyImageEditActivity activity;
    public final Bitmap bitmap;

    public BitmapReadyTask(BitmapRequestListener listener, QemWzyImageEditActivity activity, Bitmap bitmap) {
        this.listener = listener;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.applyBitmap(bitmap);
        listener.host.dismiss();
    }
}
