package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A panel shown in a popup window over its screen. The constructor builds the content view at once, so subclasses
 * can use their views right after super().
 */
public abstract class BasePanel implements OverlayController {
    public final Context context;
    public final View contentView;
    public int panelGravity;
    public int panelColor;
    public PopupCompatWindow window;

    public BasePanel(Context context) {
        this.context = context;
        this.contentView = createView();
    }

    public abstract View createView();

    public View inflateLayout(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void setPanelGravity(int gravity) {
        this.panelGravity = gravity;
    }

    public void setPanelColor(int color) {
        this.panelColor = color;
    }

    public Context getPanelContext() {
        return context;
    }

    /** Opens the panel at its gravity over the screen; a tap outside closes it. */
    public void show() {
        if (window == null) {
            window = new PopupCompatWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this);
            window.setFocusable(true);
            window.setOutsideTouchable(true);
        }
        window.setBackgroundDrawable(new ColorDrawable(panelColor));
        window.showAtLocationSafely(((Activity) context).findViewById(android.R.id.content), panelGravity, 0, 0);
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
}
