package unnamed;

/** Turns a resource of type Z into one of type R; the registry only stores and returns these. */
public interface ResourceTranscoder<Z, R> {
}
