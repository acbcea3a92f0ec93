package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BaseRecyclerViewAdapterHelper library's adapter base (not served by a registry under this name):
 * only the members that GridSpanSizeLookup and ItemClickListener name. It has no header, footer or empty views, so
 * their counts are 0 and the full-row view types are the library's fixed ones.
 */
public abstract class BaseQuickAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /** The data list. */
    public List mData = new ArrayList();
    /** Header and empty view shown together. */
    public boolean mHeadAndEmptyEnable;
    /** Headers and footers take one span each. */
    public boolean mHeaderViewAsFlow, mFooterViewAsFlow;

    /** An item click. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Empty-view count. */
    public int getEmptyViewCount() {
        return 0;
    }

    /** Header-layout count. */
    public int getHeaderLayoutCount() {
        return 0;
    }

    /** Footer-layout count. */
    public int getFooterLayoutCount() {
        return 0;
    }

    /** The adapter's own span lookup: none. */
    public static Object getSpanSizeLookup(BaseQuickAdapter adapter) {
        return null;
    }

    /** Header, footer, load-more and empty view types fill a whole row. */
    public boolean isFixedViewType(int viewType) {
        return viewType == 273 || viewType == 546 || viewType == 819 || viewType == 1365;
    }
}
