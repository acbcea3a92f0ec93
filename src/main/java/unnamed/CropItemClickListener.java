package unnamed;

import android.view.View;

import com.bridenex.hdrcam.activity.CropActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** A tap in the crop strip: position 0 shape mode, 1 freehand, 2 on the shape masks. */
public class CropItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CropActivity activity;

    public CropItemClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.selectCropMode(position);
    }
}
