package unnamed;

import android.graphics.Bitmap;

/** The handle icons, decoded once and shared by every CropRectHelper. */
public class IconCache {
    public static IconCache instance;
    public Bitmap cornerBitmap, edgeBitmap;

    public static IconCache getInstance() {
        if (instance == null) {
            instance = new IconCache();
        }
        return instance;
    }
}
