package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's adapter base: one layout per item, bound by convert. A tap on an item goes to onItemClickListener.
 */
public abstract class ItemDelegate extends BaseQuickAdapter<ItemViewHolder> {
    /** The items; refilled in place, it stays the base's data list. */
    public List dataList;
    public BaseQuickAdapter.OnItemClickListener onItemClickListener;

    public ItemDelegate(List data) {
        dataList = data == null ? new ArrayList() : data;
        mData = dataList;
    }

    public abstract int getLayoutId();

    public abstract void convert(ItemViewHolder holder, Object item);

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        convert(holder, dataList.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(ItemDelegate.this, v, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
