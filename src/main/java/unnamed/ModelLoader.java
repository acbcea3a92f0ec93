package unnamed;

/** Loads a model of type T. */
public interface ModelLoader<T> {
    /** Makes loaders for models of type T. */
    interface Factory<T> {
        Class<T> getModelClass();

        ModelLoader<T> build(T model);
    }
}
