/*
 * Holds load-more paging state, starting at page 1 and not yet at the end. It also supplies the
 * com.chad.library load-more layout and end-view resource ids.
 */
package unnamed;

import com.chad.library.R;

public final class LoadMoreConfig {

    public int pageIndex = 1;
    public boolean loadEnd = false;

    public int getLoadMoreLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
