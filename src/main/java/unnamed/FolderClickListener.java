package unnamed;

import android.view.View;

import com.bridenex.hdrcam.lbwfo.UziPvdPhotosActivity;

/** A folder row tap: the grid shows that folder's photos, the toggle its name, and the panel hides. */
public class FolderClickListener implements View.OnClickListener {
    public final UziPvdPhotosActivity activity;

    public FolderClickListener(UziPvdPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MediaScanner.Folder folder = (MediaScanner.Folder) v.getTag();
        PhotoScanListener.refill(UziPvdPhotosActivity.getPhotoAdapter(activity), folder.photos);
        UziPvdPhotosActivity.getToggleText(activity).setText(folder.name);
        UziPvdPhotosActivity.accessAnimateBottomBar(activity, false);
    }
}
