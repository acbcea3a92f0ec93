/*
 * Parcelable creator that rebuilds MediaSessionCompat.ResultReceiverWrapper objects from a parcel
 * and makes typed arrays of the requested length when arrays of them are unparceled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class ResultReceiverWrapperCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(
            Parcel parcel) {
        return new MediaSessionCompat.ResultReceiverWrapper(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new MediaSessionCompat.ResultReceiverWrapper[i];
    }
}
