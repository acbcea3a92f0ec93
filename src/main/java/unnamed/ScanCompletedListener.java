package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.bridenex.hdrcam.lbwfo.UziPvdPhotosActivity;

/** Once the system has indexed a new shot, the picker scans again so that the shot appears. */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final UziPvdPhotosActivity activity;

    public ScanCompletedListener(UziPvdPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        UziPvdPhotosActivity.getMediaScanner(activity).scan(activity, UziPvdPhotosActivity.getScanListener(activity));
    }
}
