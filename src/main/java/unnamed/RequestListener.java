package unnamed;

/** Called before the target; true means handled and the target is not called. */
public interface RequestListener {
    boolean onResourceReady(Object resource, Object model, ResourceCallback target, DataSourceType dataSource, boolean isFirstResource);

    boolean onLoadFailed(LoadException e, Object model, ResourceCallback target, boolean isFirstResource);
}
