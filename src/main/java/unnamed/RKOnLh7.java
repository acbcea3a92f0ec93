package unnamed;

/** Loaders that hand the model back as its own data. */
public class RKOnLh7 {
    public static class DeR implements zd9yB<Object> {
        public final Object data;

        public DeR(Object data) {
            this.data = data;
        }
    }
}
