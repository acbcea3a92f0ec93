/*
 * A black panel at the bottom holding a horizontal strip of the PIP activity's photo Uris. Tapping
 * an item asks the activity to load the image at that position.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenex.hdrcam.activity.PipActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** Bottom panel listing the PIP bottom images; a tap shows that one. */
public class PipSheet extends BasePanel implements BaseQuickAdapter.OnItemClickListener {
    public final PipActivity activity;
    /**
     * Assigned in createView during the base constructor. It has no initializer, so the value set
     * inside super() is not overwritten afterwards.
     */
    public RecyclerView recyclerView;
    public CropItemAdapter adapter;

    public PipSheet(PipActivity activity) {
        super(activity);
        this.activity = activity;
        setPanelGravity(Gravity.BOTTOM);
        setPanelColor(activity.getResources().getColor(R.color.black));
        // Depends on the base constructor having already called createView; otherwise recyclerView
        // would still be null here.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The adapter shows the activity's own list, so an adapter position is the index that
        // loadImage receives.
        adapter = new CropItemAdapter(PipActivity.getPhotoUris(activity));
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = this;
    }

    @Override
    public View createView() {
        View view = inflateLayout(R.layout.dialog_frame_selector);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.loadImage(position);
    }
}
