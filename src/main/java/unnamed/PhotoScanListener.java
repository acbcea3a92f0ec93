package unnamed;

import com.bridenex.hdrcam.cogau.PhotoBean;
import com.bridenex.hdrcam.lbwfo.UziPvdPhotosActivity;

import java.util.List;

/** Hands a finished scan to the picker's grid and folder list on the main thread and closes the loading dialog. */
public class PhotoScanListener implements MediaScanner.ScanListener, Runnable {
    public final UziPvdPhotosActivity activity;
    public List<PhotoBean> photos;
    public List<MediaScanner.Folder> folders;

    public PhotoScanListener(UziPvdPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanFinished(List<PhotoBean> photos, List<MediaScanner.Folder> folders) {
        this.photos = photos;
        this.folders = folders;
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        refill(UziPvdPhotosActivity.getPhotoAdapter(activity), photos);
        refill(UziPvdPhotosActivity.getFolderAdapter(activity), folders);
        activity.postUpdate();
        // After a camera shot the new photo is already selected, so the confirm button is shown.
        if (PhotoSelection.count() > 0) {
            UziPvdPhotosActivity.updateCountText(activity);
        }
    }

    public static void refill(ItemDelegate adapter, List items) {
        adapter.dataList.clear();
        adapter.dataList.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
