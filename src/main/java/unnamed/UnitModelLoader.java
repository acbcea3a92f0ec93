package unnamed;

/** Loaders that hand the model back as its own data. */
public class UnitModelLoader {
    public static class Loader implements ModelLoader<Object> {
        public final Object data;

        public Loader(Object data) {
            this.data = data;
        }
    }
}
