package unnamed;

import com.bridenex.hdrcam.lbwfo.UziPvdPhotosActivity;

/** Shows the count (the confirm button) while photos are selected, hides it otherwise. */
public class SelectionListener implements PhotoAdapter.SelectListener {
    public final UziPvdPhotosActivity activity;

    public SelectionListener(UziPvdPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged() {
        if (PhotoSelection.count() > 0) {
            UziPvdPhotosActivity.updateCountText(activity);
        } else {
            UziPvdPhotosActivity.accessHideCount(activity);
        }
    }
}
