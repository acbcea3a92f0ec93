/*
 * ResourceListener in which every method returns false whatever the arguments: ready and failed
 * loads both return false, and so do isReady() and isEnabled().
 */
package unnamed;

/** Implementation that answers false to every check. */
public class NoOpListener extends ResourceListener {

  @Override
  public boolean onResourceReady(boolean b, DataSourceType dataSourceType, DataSource dataSource) {
    return false;
  }

  @Override
  public boolean onLoadFailed(DataSourceType dataSourceType) {
    return false;
  }

  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

}
