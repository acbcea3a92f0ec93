package unnamed;

/** Parameter type only: the loader always passes null. */
public interface Transition {
}
