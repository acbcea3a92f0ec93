/*
 * Creates threads named "glide-active-resources" that run each task wrapped in a PriorityRunnable
 * along with this factory.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

/*
Glide 的线程工厂类, 指定了线程名
 */
public class GlideThreadFactory implements ThreadFactory {


    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        return new Thread(new PriorityRunnable(this, runnable),"glide-active-resources");
    }

}
