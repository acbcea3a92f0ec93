/*
 * Passes a tap in the frame selector's list to the activity behind the panel, which loads the
 * frame at that position.
 */
package unnamed;

import android.view.View;

import com.bridenex.hdrcam.lbwfo.TlkQuePhotoFrameActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** A tap on a frame in the selector shows that frame. */
public class FrameClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PhotoFrameSelector selector;

    public FrameClickListener(PhotoFrameSelector selector) {
        this.selector = selector;
    }

    /**
     * The position is used as the frame index unchanged; the panel's context must be a
     * TlkQuePhotoFrameActivity or the cast throws.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ((TlkQuePhotoFrameActivity) selector.getPanelContext()).loadFrame(position);
    }
}
