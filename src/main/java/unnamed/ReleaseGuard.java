/*
 * Abstract check for whether something has been released; the nested implementation throws
 * IllegalStateException once its volatile released flag is set.
 */
package unnamed;

public abstract class ReleaseGuard {
  public ReleaseGuard(ReleaseToken marker) {}

  public abstract void throwIfReleased();

  private static class SimpleReleaseGuard extends ReleaseGuard {
    public volatile boolean released;

    public SimpleReleaseGuard() {
      super(null);
    }

    @Override
    public void throwIfReleased() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
