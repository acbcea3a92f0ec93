/*
 * One shared, type-erased instance stands for the transcoder that leaves a resource as it is.
 */
package unnamed;

/** The identity transcoder. */
public class PassthroughTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final PassthroughTranscoder<?> INSTANCE = new PassthroughTranscoder<>();
}
