package unnamed;

/** A completed task: a result, an error or cancelled. */
public class BaseItemHolder<T> {
    public T result;
    public Exception error;
    public boolean cancelled;

    public static <T> BaseItemHolder<T> forError(Exception error) {
        BaseItemHolder<T> holder = new BaseItemHolder<>();
        holder.error = error;
        return holder;
    }

    public static <T> BaseItemHolder<T> cancelled() {
        BaseItemHolder<T> holder = new BaseItemHolder<>();
        holder.cancelled = true;
        return holder;
    }

    public boolean isFaulted() {
        return error != null;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public Exception getError() {
        return error;
    }

    /** Runs the continuation at once; its result or exception goes into the returned holder. */
    public <R> BaseItemHolder<R> continueWith(Continuation<T, R> continuation) {
        BaseItemHolder<R> next = new BaseItemHolder<>();
        try {
            next.result = continuation.then(this);
        } catch (Exception e) {
            next.error = e;
        }
        return next;
    }
}
