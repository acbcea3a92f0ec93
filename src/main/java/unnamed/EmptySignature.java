package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/** A {@link CacheKey} that adds nothing to the digest. */
public final class EmptySignature implements CacheKey {
  /**
   * The class holds no state, so this one shared instance serves every use.
   */
  public static final EmptySignature INSTANCE = new EmptySignature();

  /**
   * Contributes no bytes to the digest.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @NonNull
  @Override
  public String toString() {
    return "EmptySignature";
  }
}
