package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final BaseQuickAdapter adapter;
    public final GridLayoutManager gridLayoutManager;

    public GridSpanSizeLookup(BaseQuickAdapter adapter, GridLayoutManager gridLayoutManager) {
        this.adapter = adapter;
        this.gridLayoutManager = gridLayoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // View type of the position: 273 before the data, 0 for data items,
        // 819 right after them, 546 past that; 1365 while getEmptyViewCount() == 1.
        int viewType;
        if (this.adapter.getEmptyViewCount() == 1) {
            // With a header, positions 0, 1 and 2 give 273, 1365 and 819. Without one, they give
            // 1365, 819 and 819.
            boolean hasHeaderLayout = this.adapter.mHeadAndEmptyEnable && this.adapter.getHeaderLayoutCount() != 0;
            viewType = 1365;
            if (position == 0) {
                if (hasHeaderLayout) {
                    viewType = 273;
                }
            } else if (position == 1) {
                if (!hasHeaderLayout) {
                    viewType = 819;
                }
            } else if (position == 2) {
                viewType = 819;
            }
        } else {
            int numHeaders = this.adapter.getHeaderLayoutCount();
            if (position < numHeaders) {
                viewType = 273;
            } else {
                // Example: getHeaderLayoutCount() = 2, five data items and getFooterLayoutCount() = 1 give
                // positions 0–1 as 273, 2–6 as 0, 7 as 819, and 8 onward as 546.
                position -= numHeaders;
                int dataViewCount = this.adapter.mData.size();
                if (position < dataViewCount) {
                    viewType = 0;
                } else {
                    position -= dataViewCount;
                    if (position < this.adapter.getFooterLayoutCount()) {
                        viewType = 819;
                    } else {
                        viewType = 546;
                    }
                }
            }
        }
        // These flags force a single span for those types ahead of the full-row check below.
        if (viewType == 273 && adapter.mHeaderViewAsFlow) return 1;
        if (viewType == 819 && adapter.mFooterViewAsFlow) return 1;

        BaseQuickAdapter.getSpanSizeLookup(this.adapter);

        // Types for which isFixedViewType is true fill the whole row; every other type takes one span.
        if (this.adapter.isFixedViewType(viewType)) {
            return this.gridLayoutManager.getSpanCount();
        }
        return 1;
    }
}
