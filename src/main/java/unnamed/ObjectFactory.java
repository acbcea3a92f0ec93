package unnamed;

/** Holds the factory type of object pools. */
public class ObjectFactory {
    public interface Factory<T> {
        T create();
    }
}
