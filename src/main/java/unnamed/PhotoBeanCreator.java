/*
 * Parcelable creator that rebuilds a PhotoBean from a Parcel and allocates PhotoBean arrays of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridenex.hdrcam.cogau.PhotoBean;

public final class PhotoBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new PhotoBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new PhotoBean[size];
    }
}
