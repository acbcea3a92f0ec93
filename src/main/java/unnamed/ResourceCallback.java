package unnamed;

/** Receives a loaded resource on the main thread. */
public abstract class ResourceCallback {
    public abstract void onResourceReady(Object resource, Transition transition);
}
