/*
 * Callback receiving separate notifications when a visibility flag or an enabled flag changes.
 */
package unnamed;

public interface BooleanStateListener {
  void onVisibleChanged(boolean isVisible);
  void onEnabledChanged(boolean isEnabled);
}
