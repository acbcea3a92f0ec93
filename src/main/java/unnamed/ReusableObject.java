package unnamed;

/** An empty poolable object. */
public class ReusableObject<T> {
}
