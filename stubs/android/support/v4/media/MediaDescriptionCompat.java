/*
 * Builds a media description from a parcel, reading the fields in the library's order, or from a
 * framework MediaDescription; unlike the library, which keeps its fields private behind getters,
 * this stub makes them public.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

/**
 * Stand-in for support-media-compat's MediaDescriptionCompat (the real Parcel constructor is package-private): the
 * Parcel constructor, reading the library's parcel form, and fromMediaDescription.
 */
public final class MediaDescriptionCompat {
    public final String mediaId;
    public final CharSequence title, subtitle, description;
    public final Bitmap iconBitmap;
    public final Uri iconUri, mediaUri;
    public final Bundle extras;
    /** The framework description this one was made from, if any. */
    public Object descriptionObj;

    public MediaDescriptionCompat(Parcel in) {
        mediaId = in.readString();
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        subtitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        ClassLoader loader = getClass().getClassLoader();
        iconBitmap = in.readParcelable(loader);
        iconUri = in.readParcelable(loader);
        extras = in.readBundle(loader);
        mediaUri = in.readParcelable(loader);
    }

    MediaDescriptionCompat(MediaDescription d) {
        mediaId = d.getMediaId();
        title = d.getTitle();
        subtitle = d.getSubtitle();
        description = d.getDescription();
        iconBitmap = d.getIconBitmap();
        iconUri = d.getIconUri();
        extras = d.getExtras();
        mediaUri = d.getMediaUri();
        descriptionObj = d;
    }

    public static MediaDescriptionCompat fromMediaDescription(Object descriptionObj) {
        return descriptionObj == null ? null : new MediaDescriptionCompat((MediaDescription) descriptionObj);
    }
}
