/*
 * Wraps one decoded value and returns it unchanged from get.
 */
package unnamed;

/** A decoded resource. */
public class Resource<T> {
    public final T resource;

    public Resource(T resource) {
        this.resource = resource;
    }

    public T get() {
        return resource;
    }
}
