/*
 * Turns a click on an adapter row into a selectUri call for the Uri at the same position in the
 * presenter's list.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PhotoPickerPresenter owner;

    public ItemClickListener(PhotoPickerPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Relies on the list order matching adapter positions. An element that is not a Uri throws
        // ClassCastException.
        this.owner.selectUri((Uri) PhotoPickerPresenter.getUriList(this.owner).get(position));
    }
}
