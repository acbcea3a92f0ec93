/*
 * Handles a tap on one photo by updating the shared PhotoSelection list and the check view's
 * background. It then flips the bean's flag, refreshes the adapter and notifies the adapter's
 * listener if one is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.bridenex.hdrcam.cogau.PhotoBean;

/**
 * Toggles one photo's selection. The bean's checked flag tracks whether it is selected.
 */
public class ItemClickHandler implements View.OnClickListener {

    public final PhotoAdapter adapter;
    public final PhotoBean bean;
    public final TextView checkView;

    public ItemClickHandler(PhotoAdapter adapter, PhotoBean bean, TextView checkView) {
        this.adapter = adapter;
        this.bean = bean;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        if (bean.checked) {
            PhotoSelection.selectedPhotos.remove(bean);
            checkView.setBackgroundResource(R.drawable.circle_stroke_white);
        } else {
            // In single-select mode the previous selection is cleared first, so the limit check
            // below counts from zero.
            if (PhotoAdapter.isSingleSelect(adapter)) {
                PhotoSelection.selectedPhotos.clear();
            }
            if (PhotoSelection.count() < PhotoAdapter.getMaxCount(adapter)) {
                PhotoSelection.selectedPhotos.add(bean);
                checkView.setBackgroundResource(R.drawable.check_circle);
            } else {
                // At the limit the tap is ignored, and the flag, adapter and listener are left
                // untouched.
                return;
            }
        }
        // Reached only after a successful remove or add, which keeps checked in step with list
        // membership.
        bean.checked = !bean.checked;
        adapter.notifyDataSetChanged();
        if (PhotoAdapter.getListener(adapter) != null) {
            PhotoAdapter.getListener(adapter).onSelectionChanged();
        }
    }
}
