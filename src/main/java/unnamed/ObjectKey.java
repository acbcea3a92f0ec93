/*
 * Wraps any non-null object as a cache key. Equality and hash come from that object, and the
 * disk-cache digest is fed the bytes of its toString in CHARSET.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object key;

    public ObjectKey(@NonNull Object obj) {
        ImageUtils.checkNotNull(obj, "Argument must not be null");
        this.key = obj;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Two keys that are equal under equals still digest differently if their objects' toString
        // output differs.
        messageDigest.update(this.key.toString().getBytes(CHARSET));
    }

    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.key.equals(((ObjectKey) obj).key);
        }
        return false;
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    public String toString() {
        return MiscUtils.newStringBuilder("ObjectKey{object=").append(this.key).append('}').toString();
    }
}
