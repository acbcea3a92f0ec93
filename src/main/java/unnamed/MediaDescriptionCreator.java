/*
 * Parcelable creator for MediaDescriptionCompat. Below Lollipop it reads the compat fields
 * straight from the parcel; from Lollipop on it reads a platform MediaDescription and converts it
 * with fromMediaDescription.
 */
package unnamed;

import android.media.MediaDescription;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;

/*
 * 用来创建 MediaDescriptionCompat 实例
 */
public final class MediaDescriptionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            return new MediaDescriptionCompat(in);
        } else{
            return MediaDescriptionCompat.fromMediaDescription(
                    MediaDescription.CREATOR.createFromParcel(in));
        }

    }

    @Override
    public Object[] newArray(int size) {
        // The array is typed as MediaDescriptionCompat so callers can cast its elements.
        return new MediaDescriptionCompat[size];
    }
}
