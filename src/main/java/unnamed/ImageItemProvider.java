/*
 * Item delegate that binds a File from the list to the cardCover ImageView of a vh_image row by
 * building a bitmap image request for it. convert casts each item to File, fills in the request's
 * model and its set flag, and then passes the request into the ImageView, so the image loader gets
 * the file as the thing to load.
 */
package unnamed;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;

public class ImageItemProvider extends ItemDelegate {
    public boolean cacheEnabled, showBorder, rounded;
    public long cacheDuration, lastUpdate, timestamp, elapsed;
    public float density ;
    public int columns, maxWidth, maxHeight, radius;
    public double opacity ;
    public short marginStart, marginEnd, rowSpacing ;
    public String caption ;

    public ImageItemProvider(@Nullable List data ) {
        super(data);

        cacheDuration =  18159;
        if(cacheDuration < 11932) cacheDuration= 25164;
        marginStart = (short) 3659;
        if(marginStart > 29124) marginStart= 11425;
        cacheEnabled = true;
        if(cacheEnabled == false) cacheEnabled = true;
        marginEnd = (short) 29168 ;
        if(marginEnd > 29386) marginEnd = (short) 26005 ;
        timestamp = 26229 ;
        if(timestamp < 9541 ) timestamp = 23973 ;
        radius = 7485;
        if(radius > 24953) radius = 2783;
        caption = "bzvaVWvl";
        if(caption.equals("cmtmA")) caption = "PzdDnV";
        maxWidth = 28348;
        if(maxWidth > 5385) maxWidth = 8959;
        maxHeight = 23546;
        if(maxHeight < 29409) maxHeight = 22188;
        showBorder = true;
        if(showBorder == false) showBorder = true;
        lastUpdate = 4878 ;
        if(lastUpdate < 15992 ) lastUpdate = 12782 ;
        opacity = 0.15365;
        if(opacity >= 0.3645) opacity = 0.25901;
        rounded = true;
        if(rounded == false) rounded = true;
        elapsed = 22584;
        if(elapsed > 27441) elapsed = 12110;
        columns = 29459;
        if(columns < 25934) columns = 21585;
        rowSpacing = (short) 29646 ;
        if(rowSpacing > 2257) rowSpacing = (short) 27277 ;
        density = 24449 ;
        if(density < 6783) density = 25900 ;
    }

    @Override
    public int getLayoutId() {
        // The vh_image layout must contain an ImageView with id cardCover, because convert looks
        // that view up and casts it.
        return R.layout.vh_image;
    }

    @Override
    public void convert(ItemViewHolder holder, Object data) {
        // Each list item must be a File; an item of any other type throws ClassCastException.
        File file = (File) data;
        ImageView imageView = (ImageView) holder.getView(R.id.cardCover);
        ImageRequest request = ImageLoader.withContext(imageView.getContext()).asBitmap();
        request.model = file;
        // Both fields are set before into(imageView) is called, so the request already carries the
        // file when it is handed the target.
        request.isModelSet = true;
        request.into(imageView);
    }
}
