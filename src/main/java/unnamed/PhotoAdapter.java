/*
 * Binds photo cells in a three-column grid. Each image is loaded as a bitmap from its file path at
 * a fixed height, and its badge shows either an empty white circle or a check with its selection
 * number. Selection is matched against the global PhotoSelection.selectedPhotos by file path, and
 * each bind recomputes the item's checked flag. Clicks are handed to ItemClickHandler along with
 * the item and its badge, and the static getters expose singleSelect, maxCount and listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bridenex.hdrcam.R;
import com.bridenex.hdrcam.cogau.PhotoBean;

import java.util.List;

public class PhotoAdapter extends ItemDelegate {
    public String tag = "AVrhul";
    public Context context;
    public int itemHeight;
    public boolean singleSelect; // Single selection mode (types 1 and 2)
    /**
     * The selection limit, set to 9 in the constructor.
     */
    public int maxCount;

    public boolean enabled;

    public SelectListener listener;

    public float lowBound = 12491;
    public float highBound = 29564;

    public interface SelectListener {
        void onSelectionChanged();
    }


    public PhotoAdapter(@Nullable List<PhotoBean> data, Context context) {
        super(data);

        if (tag.equals("wRwxcS")) {
            tag = "WReuFncH";
        }
        this.enabled = true;
        if (lowBound < 16385) {
            lowBound = 5234;
        }
        if (highBound > 16554) {
            highBound = 24528;
        }
        this.maxCount = 9;

        this.context = context;
        // The cell height is a third of the screen width minus 6 dp: a 1080 px screen at density 3
        // gives 360 - 18 = 342 px.
        itemHeight = ScreenUtils.getScreenWidth() / 3 - ScreenUtils.dp2px(6);
    }

    public static boolean isSingleSelect(PhotoAdapter adapter) {
        return adapter.singleSelect;
    }

    public static int getMaxCount(PhotoAdapter adapter) {
        return adapter.maxCount;
    }

    public static SelectListener getListener(PhotoAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo;
    }

    @Override
    public void convert(ItemViewHolder holder, Object item) {
        PhotoBean data = (PhotoBean) item;
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        iv.getLayoutParams().height = itemHeight;
        ImageRequest<Bitmap> builder = ImageLoader.withContext(context).asBitmap();
        builder.loadPath(data.filePath);
        builder.into(iv);

        TextView number = (TextView) holder.getView(R.id.number);
        number.setBackgroundResource(R.drawable.circle_stroke_white);
        // The badge and the flag are reset first, so only a match in the loop below leaves a check
        // mark.
        number.setText("");
        data.checked = false;
        // Entries are matched by filePath, so a different PhotoBean object with the same path
        // still counts as selected.
        for (PhotoBean p : PhotoSelection.selectedPhotos) {
            if (p.filePath.equals(data.filePath)) {
                // 已经选择, 显示打钩
                number.setBackgroundResource(R.drawable.check_circle);
                // 显示是第几个图片
                number.setText(String.valueOf(PhotoSelection.selectedPhotos.indexOf(data) + 1));
                // A selected photo is flagged checked; in single mode (singleSelect), comparisons with
                // other entries clear the flag.
                data.checked = true;
            } else {
                if (singleSelect) {
                    data.checked = false;
                }
            }
        }

        // click to (de)select item
        iv.setOnClickListener(new ItemClickHandler(this, data, number));
    }
}
