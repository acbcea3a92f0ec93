package unnamed;

/** Loads a model of type T. */
public interface zd9yB<T> {
    /** Makes loaders for models of type T. */
    interface DeR<T> {
        Class<T> DeR();

        zd9yB<T> DeR(T model);
    }
}
