package unnamed;

import android.view.View;
import android.widget.TextView;

import com.bridenex.hdrcam.bean.PhotoBean;

/**
 * Toggles one photo's selection. The bean's hidden flag tracks whether it is selected.
 */
public class ItemClickHandler implements View.OnClickListener {

    public final PhotoSelectAdapter adapter;
    public final PhotoBean bean;
    public final TextView checkView;

    public ItemClickHandler(PhotoSelectAdapter adapter, PhotoBean bean, TextView checkView) {
        this.adapter = adapter;
        this.bean = bean;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        if (bean.hidden) {
            PhotoSelection.selectedBeans.remove(bean);
            checkView.setBackgroundResource(2131165279);
        } else {
            // In single-select mode the selection is cleared first, so the count check sees 0.
            if (PhotoSelectAdapter.isSingleSelect(adapter)) {
                PhotoSelection.selectedBeans.clear();
            }
            // At the maximum count the click returns without toggling, refreshing or notifying the
            // listener.
            if (PhotoSelection.getSelectedCount() < PhotoSelectAdapter.getMaxCount(adapter)) {
                PhotoSelection.selectedBeans.add(bean);
                checkView.setBackgroundResource(2131165281);
            } else {
                return;
            }
        }
        // The flag is flipped only after the shared selection list has been updated.
        bean.hidden = !bean.hidden;
        adapter.notifyDataSetChanged();
        if (PhotoSelectAdapter.getListener(adapter) != null) {
            ((SelectionChangeListener) PhotoSelectAdapter.getListener(adapter)).onSelectionChanged();
        }
    }
}
