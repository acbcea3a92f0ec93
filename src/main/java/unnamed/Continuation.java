package unnamed;

/**
 * A function to be run after a {@link BaseItemHolder} is completed, with its
 * output.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
  /**
   * Receives the completed holder rather than its bare result, and may throw any Exception.
   */
  TContinuationResult then(BaseItemHolder<TTaskResult> task) throws Exception;
}
