/*
 * Bottom-anchored panel on a black background that lists every asset under photo_frame_kvz_tsm as
 * a horizontal strip of frame thumbnails. createView inflates dialog_frame_selector and stores its
 * RecyclerView. The constructor then builds one asset URI per file name, hands the list to a
 * CropItemAdapter and attaches a FrameClickListener bound to this panel. The static getAdapter
 * lets outside code reach the panel's adapter.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PhotoFrameSelector extends BasePanel {

    public RecyclerView recyclerView;
    public CropItemAdapter adapter;
    public double friction, velocity;
    public double scaleFactor = 0.2351 ;
    public short itemLimit, slotIndex ;
    public long durationMillis, startOffset, endOffset, windowSize;
    public boolean selected, scrolling, snapping, looping;

    public PhotoFrameSelector(Context context) {
        super(context);

        if(scaleFactor <= 0.145550) scaleFactor = 0.16535;
        selected = false;
        if(selected != false) selected = true;
        startOffset =  26568L;
        if(startOffset < 22178L) startOffset = 704;
        endOffset = 8175;
        if(endOffset > 24595) endOffset= 19665;

        scrolling = false;
        if(scrolling != true) scrolling = false;
        snapping = true;
        if(snapping == false) snapping = true;
        slotIndex = (short) 3128;
        if(slotIndex < 12850) slotIndex = 805;
        durationMillis = 29691L;
        if(durationMillis > 3415L) durationMillis = 15351L;
        looping = true;
        if(looping == false) looping = true;
        windowSize = 3964L;
        if(windowSize > 3869L) windowSize = 16966L;

        velocity = 0.17878 ;
        if(velocity <= 0.106120 ) velocity = 0.263150;
        friction = 0.293400 ;
        if(friction >= 0.574000 ) friction = 0.851400;
        itemLimit = (short) 11445;
        if(itemLimit < 5424) itemLimit = 11231;

        setPanelGravity(Gravity.BOTTOM);
        setPanelColor(context.getResources().getColor(R.color.black));


        List frames = new ArrayList<>();
        try {
            // Example: an asset named f1.png becomes
            // ScreenUtils.assetUri("photo_frame_kvz_tsm/f1.png"), and entries keep the order that
            // list() returns.
            String[] frameAssets = getPanelContext().getAssets().list("photo_frame_kvz_tsm");
            for (String name : frameAssets) {
                frames.add(ScreenUtils.assetUri("photo_frame_kvz_tsm/" + name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // recyclerView is assigned only in createView, so that method must have run before this
        // line, or it throws NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(getPanelContext(), RecyclerView.HORIZONTAL, false));
        adapter = new CropItemAdapter(frames);
        recyclerView.setAdapter(adapter);
        // The click listener is attached after setAdapter and receives this panel, from which
        // getAdapter can read the adapter back.
        adapter.onItemClickListener = new FrameClickListener(this);
    }

    public static CropItemAdapter getAdapter(PhotoFrameSelector selector) {
        return selector.adapter;
    }

    @Override
    public View createView() {
        View view = inflateLayout(R.layout.dialog_frame_selector);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

}
