/*
 * Builds the editor's filter panel at the bottom of the screen. createView adds one tappable text
 * row per filter name and tags each row with its position. onClick reads that position, passes the
 * colour matrix at the same index and the index itself to the editor activity, and then closes the
 * panel.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridenex.hdrcam.lbwfo.QemWzyImageEditActivity;

/** The editor's filter panel: one entry per name in filter_names; 0 original, 1 gray. A tap applies it and closes. */
public class StickerDialog extends BasePanel implements View.OnClickListener {
    public LinearLayout filterList;
    /**
     * The row tag indexes this array, so the row at position i applies matrices[i].
     */
    public ColorMatrix[] matrices;

    public StickerDialog(Context context) {
        super(context);
        setPanelGravity(Gravity.BOTTOM);
        setPanelColor(context.getResources().getColor(R.color.white));
        ColorMatrix gray = new ColorMatrix();
        // Saturation 0 turns each colour into its luminance, which gives the grey entry; the plain
        // new ColorMatrix is the identity.
        gray.setSaturation(0);
        matrices = new ColorMatrix[]{new ColorMatrix(), gray};
    }

    @Override
    public View createView() {
        View view = inflateLayout(R.layout.dialog_filter);
        filterList = view.findViewById(R.id.filter_list);
        String[] names = getPanelContext().getResources().getStringArray(R.array.filter_names);
        for (int i = 0; i < names.length; i++) {
            TextView item = new TextView(getPanelContext());
            item.setText(names[i]);
            item.setPadding(40, 40, 40, 40);
            // The position stored here is read back in onClick to pick the matrix.
            item.setTag(i);
            item.setOnClickListener(this);
            filterList.addView(item);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        ((QemWzyImageEditActivity) getPanelContext()).applyFilter(matrices[index], index);
        dismiss();
    }
}
