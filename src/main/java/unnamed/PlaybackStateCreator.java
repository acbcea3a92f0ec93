/*
 * Parcelable creator that rebuilds PlaybackStateCompat objects from a Parcel and allocates typed
 * arrays for them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.PlaybackStateCompat;

public final class PlaybackStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return new PlaybackStateCompat(in);
    }

    @Override
    public Object[] newArray(int size) {
        // Every slot of the new array starts as null.
        return new PlaybackStateCompat[size];
    }
}
