package unnamed;

import android.net.Uri;
import android.widget.ImageView;

import java.util.List;

/**
 * The strip of images shown by Uri (crop modes and shapes, frames, PIP bottom images, device photos); a tap goes to
 * onItemClickListener with the item's position.
 */
public class CropItemAdapter extends ItemDelegate {
    /** The same list as dataList. */
    public List<Uri> uris;

    public CropItemAdapter(List<Uri> uris) {
        super(uris);
        this.uris = dataList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_image;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item) {
        ImageLoader.withContext(holder.itemView.getContext()).asBitmap().loadUri((Uri) item).into((ImageView) holder.getView(R.id.cardCover));
    }
}
