package android.support.v4.media.session;

import android.os.Parcel;
import android.text.TextUtils;

/**
 * Stand-in for support-media-compat's PlaybackStateCompat (the real Parcel constructor is package-private): the Parcel
 * constructor, reading the leading fields of the library's parcel form in its order.
 */
public final class PlaybackStateCompat {
    public final int state;
    public final long position, updateTime, bufferedPosition, actions;
    public final float speed;
    public final CharSequence errorMessage;

    public PlaybackStateCompat(Parcel in) {
        state = in.readInt();
        position = in.readLong();
        speed = in.readFloat();
        updateTime = in.readLong();
        bufferedPosition = in.readLong();
        actions = in.readLong();
        errorMessage = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    }
}
