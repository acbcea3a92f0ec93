/*
 * Binds each folder of the list into the item_folder layout. It loads the folder's first photo
 * into the cover image and sets the name. It also tags the row with the folder so the one shared
 * click listener can read it back.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenex.hdrcam.R;

import java.util.List;

/** One row per folder of the picker's panel: its newest photo as the cover and its name. */
public class FolderAdapter extends ItemDelegate {
    public Context context;
    public FolderClickListener folderClickListener;

    public FolderAdapter(List<MediaScanner.Folder> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_folder;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item) {
        MediaScanner.Folder folder = (MediaScanner.Folder) item;
        // Each folder must hold at least one photo, since get(0) on an empty photos list throws.
        ImageLoader.withContext(context).asBitmap().loadPath(folder.photos.get(0).filePath)
                .into((ImageView) holder.getView(R.id.folder_cover));
        ((TextView) holder.getView(R.id.folder_name)).setText(folder.name);
        holder.itemView.setTag(folder);
        holder.itemView.setOnClickListener(folderClickListener);
    }
}
