package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bridenex.hdrcam.lbwfo.UziPvdPhotosActivity;

/** Takes the folder panel away once it has faded out, so that the toggle can show it again. */
public class HideAnimatorListener extends AnimatorListenerAdapter {
    public final UziPvdPhotosActivity activity;

    public HideAnimatorListener(UziPvdPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        UziPvdPhotosActivity.getBottomPanel(activity).setVisibility(View.GONE);
    }
}
