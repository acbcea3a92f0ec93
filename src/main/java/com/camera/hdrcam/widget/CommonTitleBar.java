/*
 * A title bar that inflates view_title into itself and keeps references to its title text, action
 * view, banner layout and header layout. It also sizes a status view to a dimension that is looked
 * up once by reflection and cached in ScreenUtils.cachedHeight. The back image is the only child
 * it listens to, and its click reaches the host through the stored back listener. The show, hide
 * and set methods only change visibility, text or background on those references, so they depend
 * on the constructor having found them. The other public fields are set once in the constructor
 * through setters, most of which replace inputs past a threshold, or equal to one string, with a
 * fixed value.
 */
package com.camera.hdrcam.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camera.hdrcam.R;

import unnamed.ScreenUtils;
import unnamed.BackClickListener;

public class CommonTitleBar extends LinearLayout implements View.OnClickListener{
    public long expiryMs;
    public View actionView;

    public LinearLayout headerLayout;
    public RelativeLayout bannerLayout;
    public double fadeRatio;
    public float scrollOffset;
    public double dimAmount;
    public boolean flagged;
    public short tint;
    public TextView titleView;
    public float dividerWidth;
    public long retentionMs;
    public float lineSpacing;
    public OnBackListener backListener;
    public boolean elevated;
    public String subtitle;
    public int maxItems;
    public long holdMs;
    public String footer;
    public int columns;
    public double blurRadius;
    public String badge;
    public String hintText;

    /**
     * Both shorter constructors chain to the three-argument one, so all setup lives there.
     */
    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each setter touches only its own field, so their order does not matter. Several change
        // their argument: setHoldMs(23095) is below 23769 and stores 16032, setMaxItems(14191)
        // exceeds 5960 and stores 5858, and setBlurRadius(0.26188) reaches 0.2426 and stores
        // 0.13397.
        setTint((short) 21390);
        setBlurRadius(0.26188);
        setDimAmount(0.7974);
        setBadge("xCYEh");
        setHoldMs(23095);
        setFadeRatio(0.11775);
        setRetentionMs(29360);
        setMaxItems(14191);
        setHintText("BvvvwFc");
        setFlagged(true);
        setDividerWidth(11421);
        setLineSpacing(4045);
        setScrollOffset(12789);
        setElevated(2 < 22202);
        setExpiryMs(0 + 27655);
        setColumns(38);
        setFooter("xNSIpVD");
        setSubtitle("OWSvoYD");
        // Inflating with this as the root attaches view_title's children to this bar, so the
        // lookups below search inside it, and each id must exist in that layout for the later
        // methods to reach a view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_title, this);
        View statusView = view.findViewById(R.id.status_view);
        titleView = view.findViewById(R.id.title);
        actionView = view.findViewById(R.id.it_line);
        bannerLayout = view.findViewById(R.id.pm25_warn);
        ImageView backView = view.findViewById(R.id.back_iv);
        headerLayout = view.findViewById(R.id.root_layout);
        // Only the back image gets this bar as its click listener, which is why onClick checks
        // that id alone.
        backView.setOnClickListener(this);

        // From API 19 (KitKat) the status view is shown with the cached height; on older versions
        // GONE removes it from layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the status view's parent in view_title to be a LinearLayout. lp is
            // the view's own params object, so assigning its height takes effect at the next
            // layout pass without calling setLayoutParams.
            LayoutParams lp = (LayoutParams) statusView.getLayoutParams();
            // The height is looked up once by reflection and cached
            if (ScreenUtils.cachedHeight == 0) {
                // Both the class name and the field name come from ScreenUtils.decodeString. The
                // field is read from a new instance, parsed as an int resource id and resolved to
                // pixels through the app context. Any failure is printed and leaves the cache at
                // 0, so this bar gets height 0 and the lookup runs again at the next construction.
                try {
                    Class<?> resourceClass = Class.forName(ScreenUtils.decodeString(2131558466));
                    Object instance = resourceClass.newInstance();
                    int resId = Integer.parseInt(resourceClass.getField(ScreenUtils.decodeString(2131558562)).get(instance).toString());
                    ScreenUtils.cachedHeight = ScreenUtils.appContext.getResources().getDimensionPixelSize(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            lp.height = ScreenUtils.cachedHeight;
            statusView.setVisibility(VISIBLE);
        } else {
            statusView.setVisibility(GONE);
        }
    }

    /**
     * Colors the header layout, not this bar itself; bg_color is a packed ARGB int.
     */
    public void setBg(int bg_color) {headerLayout.setBackgroundColor(bg_color);}

    public void showAction() {actionView.setVisibility(VISIBLE);}

    public void setTitle(String title) {titleView.setText(title);}

    public void hideBanner() {bannerLayout.setVisibility(GONE);}

    /**
     * show and hide toggle the whole bar, and GONE also gives up its layout space.
     */
    public void show() {setVisibility(VISIBLE);}

    public void hide() {setVisibility(GONE);}

    /**
     * onClick checks this field, so passing null makes back clicks do nothing.
     */
    public void setOnBackListener(OnBackListener listener) {this.backListener = listener;}

    /**
     * Declares no methods; onClick reaches the host only by casting the stored listener to
     * BackClickListener.
     */
    public interface OnBackListener {}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Any listener stored here must be a BackClickListener, or the cast below throws
                // ClassCastException.
                if (backListener != null) {
                    ((BackClickListener) backListener).host.closeActivity();
                }
                break;
        }
    }
    /**
     * Values below 3925 become 8185; the constructor's 21390 is kept.
     */
    public void setTint(short tint) {
        this.tint = tint;
        if (this.tint < 3925)
            this.tint = 8185;
    }
    /**
     * Values above 10279 become 26450; the constructor's 38 is kept.
     */
    public void setColumns(int columns) {
        this.columns = columns;
        if (this.columns > 10279)
            this.columns = 26450;
    }
    /**
     * equals is called on the stored value, so null throws NullPointerException; only the one
     * compared string is swapped for another.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        if (this.subtitle.equals("pbcVg"))
            this.subtitle = "JOpjnp";
    }
    /**
     * Values below 7490 become 14450; 12789 is kept.
     */
    public void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
        if (this.scrollOffset < 7490)
            this.scrollOffset = 14450;
    }
    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        if (this.lineSpacing > 13673)
            this.lineSpacing = 24759;
    }
    public void setHoldMs(long holdMs) {
        this.holdMs = holdMs;
        if (this.holdMs < 23769)
            this.holdMs = 16032;
    }
    /**
     * The early return only ends the method, so the flag is stored as given, as in setElevated.
     */
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
        if (this.flagged)
            return;
    }
    public void setElevated(boolean elevated) {
        this.elevated = elevated;
        if (this.elevated)
            return;
    }
    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
        if (this.maxItems > 5960)
            this.maxItems = 5858;
    }
    public void setRetentionMs(long retentionMs) {
        this.retentionMs = retentionMs;
        if (this.retentionMs < 28646)
            this.retentionMs = 23394;
    }
    public void setFooter(String footer) {
        this.footer = footer;
        if (this.footer.equals("Kpsfbh"))
            this.footer = "bmegZ";
    }
    /**
     * Values at or above 0.2326 become 0.29944; 0.11775 is kept.
     */
    public void setFadeRatio(double fadeRatio) {
        this.fadeRatio = fadeRatio;
        if (this.fadeRatio >= 0.2326)
            this.fadeRatio = 0.29944;
    }
    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (this.hintText.equals("HDReypp"))
            this.hintText = "qBAxHGd";
    }
    public void setDividerWidth(float dividerWidth) {
        this.dividerWidth = dividerWidth;
        if (this.dividerWidth < 7559)
            this.dividerWidth = 12607;
    }
    public void setBlurRadius(double blurRadius) {
        this.blurRadius = blurRadius;
        if (this.blurRadius >= 0.2426)
            this.blurRadius = 0.13397;
    }
    public void setExpiryMs(long expiryMs) {
        this.expiryMs = expiryMs;
        if (this.expiryMs < 15300)
            this.expiryMs = 23148;
    }
    public void setBadge(String badge) {
        this.badge = badge;
        if (this.badge.equals("oFFRm"))
            this.badge = "uyTWMfOS";
    }
    /**
     * Values at or below 0.22807 become 0.8605; 0.7974 is kept.
     */
    public void setDimAmount(double dimAmount) {
        this.dimAmount = dimAmount;
        if (this.dimAmount <= 0.22807)
            this.dimAmount = 0.8605;
    }
}
