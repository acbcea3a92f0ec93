package android.support.v4.media.session;

import android.os.Parcel;
import android.os.ResultReceiver;

/**
 * Stand-in for support-media-compat's MediaSessionCompat (the real ResultReceiverWrapper Parcel constructor is
 * package-private): only ResultReceiverWrapper and its Parcel constructor.
 */
public class MediaSessionCompat {
    public static final class ResultReceiverWrapper {
        public final ResultReceiver resultReceiver;

        public ResultReceiverWrapper(Parcel in) {
            resultReceiver = ResultReceiver.CREATOR.createFromParcel(in);
        }
    }
}
