/*
 * Declares three lifecycle hooks for implementers: start, stop and destroy.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroy();
}
