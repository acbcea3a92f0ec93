/*
 * Static hooks that take a DefaultDrmSessionEventListener on session acquisition and release; both
 * ignore the listener and do nothing.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;

/** No-op hooks for {@link DefaultDrmSessionEventListener} events. */
public final class DrmSessionEventNotifier {

  public static void notifyDrmSessionAcquired(
      DefaultDrmSessionEventListener drmSessionListener) {}

  public static void notifyDrmSessionReleased(
      DefaultDrmSessionEventListener drmSessionListener) {}
}
