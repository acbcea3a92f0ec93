package unnamed;

/** A decoded resource. */
public class rKDoD<T> {
    public final T resource;

    public rKDoD(T resource) {
        this.resource = resource;
    }

    public T get() {
        return resource;
    }
}
