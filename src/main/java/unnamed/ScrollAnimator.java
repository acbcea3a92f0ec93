/*
 * Eases a pan of CustomAirTouchImageBase by (targetX, targetY) over duration ms. Each run() reads
 * the elapsed time since startTime, pans by the increment of an ease-out cubic curve, and reposts
 * itself on the target's handler. At the end it recenters the image if getCenterOffset reports an
 * offset.
 */
package unnamed;

import android.graphics.RectF;

import com.bridenex.hdrcam.widget.CustomAirTouchImageBase;

public class ScrollAnimator implements Runnable {
    public final CustomAirTouchImageBase target;
    public final double duration;
    public final long startTime;
    public final double targetX, targetY;
    /**
     * These start at 0 to match the start value passed to easeOutCubic.
     */
    public double lastX, lastY;

    public ScrollAnimator(CustomAirTouchImageBase target, double duration, long startTime, double targetX, double targetY) {
        this.target = target;
        this.duration = duration;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.lastX = 0;
        this.lastY = 0;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Elapsed time is capped at duration: with 300 ms and 350 ms elapsed it becomes 300, so
        // the last frame lands exactly on the target.
        double currentMs = Math.min(this.duration, (double)(now - this.startTime));

        double newX = this.target.easing.easeOutCubic(currentMs, 0.0D, this.targetX, this.duration);
        double newY = this.target.easing.easeOutCubic(currentMs, 0.0D, this.targetY, this.duration);
        // easeOutCubic returns the cumulative offset from 0, so only the change since the last frame is
        // applied. For example, 40 then 70 pans by 30.
        this.target.panBy(newX - this.lastX, newY - this.lastY);
        this.lastX = newX;
        this.lastY = newY;
        // Once elapsed time reaches duration, reposting stops and the only remaining step is the
        // recenter check.
        if (currentMs < this.duration) {
            this.target.handler.post(this);
        } else {
            RectF centerOffset = this.target.getCenterOffset(this.target.displayMatrix, true, true);
            if (centerOffset.left != 0.0F || centerOffset.top != 0.0F) {
                this.target.recenter(centerOffset.left, centerOffset.top);
            }
        }

    }
}
