package unnamed;

import java.security.MessageDigest;

/** Holds the digest updater type of an option. */
public class KeyOption {
    public interface DigestUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
