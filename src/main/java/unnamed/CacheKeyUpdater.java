package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Key updater that leaves the digest unchanged.
 */
public class CacheKeyUpdater implements KeyOption.DigestUpdater<Object> {

  /**
   * Writes nothing to the digest; keyBytes and object are ignored.
   */
  @Override
  public void update(
          @NonNull byte[] keyBytes, @NonNull Object object, @NonNull MessageDigest messageDigest) {}
}
