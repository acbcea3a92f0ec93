/*
 * Static helper that ignores the given media source and yields no tag.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceTags {

  /** Always returns null. */
  @Nullable
  public static Object getSourceTag(MediaSource source) {
    return null;
  }
}
