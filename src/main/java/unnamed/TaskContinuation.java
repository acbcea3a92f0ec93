/*
 * Continuation that passes a finished task's error or cancellation straight through as a new task,
 * and otherwise chains the wrapped continuation onto the task with continueWith.
 */
package unnamed;

public class TaskContinuation implements Continuation {

    public final  Continuation continuation;

    public TaskContinuation(BaseItemHolder baseItemHolder,  Continuation continuationTask) {
        continuation = continuationTask;
    }

    @Override
    public Object then(BaseItemHolder task) throws Exception {
        if (task.isFaulted()) {
            return BaseItemHolder.forError(task.getError());
        } else if (task.isCancelled()) {
            return BaseItemHolder.cancelled();
        } else {
            return task.continueWith(continuation);
        }
    }
}
