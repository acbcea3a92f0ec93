package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.bridenex.hdrcam.lbwfo.TlkQuePhotoFrameActivity;

import java.io.File;

/** Saves the frame area (colour, photo and frame) as a new work. */
public class SaveFrameTask implements Runnable {
    public final TlkQuePhotoFrameActivity activity;
    /** The frame area, drawn where the task is made: views belong to the main thread. */
    public final Bitmap bitmap;

    public SaveFrameTask(TlkQuePhotoFrameActivity activity) {
        this.activity = activity;
        bitmap = draw((View) activity.frameImage.getParent());
    }

    @Override
    public void run() {
        save(activity, bitmap);
    }

    public static Bitmap draw(View area) {
        Bitmap bitmap = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes bitmap to a timestamped file of the works folder (the one the main list shows), then closes the loading dialog. */
    public static void save(BaseActivity activity, Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + activity.getString(R.string.files_root_path)
                + activity.getString(R.string.app_name) + activity.getString(R.string.camera_dir) + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        ImageUtils.save(file, bitmap);
        activity.postUpdate();
    }
}
