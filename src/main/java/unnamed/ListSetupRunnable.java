/*
 * Configures the main screen's works strip when run: a horizontal list whose adapter comes from
 * the activity, with this object set as its tap handler. A tap flags the activity for reload and
 * starts the image viewer with the tapped file's absolute path as an extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenex.hdrcam.lbwfo.TkkAkjMainActivity;
import com.bridenex.hdrcam.lbwfo.WosVvzViewImageActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;

/**
 * Sets up the main screen's list of works; a tap on a work opens it in the viewer.
 */
public class ListSetupRunnable implements Runnable, BaseQuickAdapter.OnItemClickListener {
    public final TkkAkjMainActivity activity;
    public final ImageView bannerView;
    public final RecyclerView recyclerView;

    public ListSetupRunnable(TkkAkjMainActivity activity, ImageView bannerView, RecyclerView recyclerView) {
        this.activity = activity;
        this.bannerView = bannerView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        ImageItemProvider provider = TkkAkjMainActivity.getListDataProvider(activity);
        provider.onItemClickListener = this;
        recyclerView.setAdapter(provider);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Flags the activity for reload before it is left for the viewer.
        TkkAkjMainActivity.setReload(activity, true);
        Intent intent = new Intent(activity, WosVvzViewImageActivity.class);
        // Both casts are preconditions: the adapter must be an ItemDelegate whose data list holds
        // File objects. The viewer reads the path under the key uzi_pvd_imagePath.
        intent.putExtra("uzi_pvd_imagePath", ((File) ((ItemDelegate) adapter).dataList.get(position)).getAbsolutePath());
        activity.startActivity(intent);
    }
}
