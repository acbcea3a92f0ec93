/*
 * Lowers the calling thread to background priority, then runs the wrapped runnable, and that
 * priority stays lowered afterwards.
 */
package unnamed;

import android.os.Process;

public class PriorityRunnable implements Runnable {
  public final Runnable wrappedRunnable;

  public PriorityRunnable(GlideThreadFactory factory, Runnable runnable) {
    this.wrappedRunnable = runnable;
  }

  @Override
  public void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    wrappedRunnable.run();
  }
}
