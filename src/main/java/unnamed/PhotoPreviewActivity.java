/*
 * Shows a screen that closes on the first touch anywhere in its window or after a delay from
 * LayoutConfigParser.randomInt(1000, 2000) milliseconds. onCreate installs the touch listener on
 * the decor view and schedules dismissTask. onDestroy removes that task so finish is not called by
 * it afterwards. Each setter stores its value and then swaps in a fixed replacement when a
 * threshold test passes.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class PhotoPreviewActivity extends LayoutSelectActivity implements View.OnTouchListener {
    public boolean visible4;
    public final Handler handler;
    public long timeoutMs;
    public double scaleLimit;
    public long delayMs2;
    public double fadeRatio;
    public float padding;
    public int retryCount;
    public final Runnable dismissTask;
    public float maxWidth;

    public void setTimeoutMs2(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        // For example, the constructor's 13133 is below 14527, so timeoutMs ends up as 11717.
        if (this.timeoutMs < 14527L) {
            this.timeoutMs = 11717;
        }
    }

    public void setDelayMs2(long delayMs2) {
        this.delayMs2 = delayMs2;
        // The constructor's 3800 is not above 10424, so delayMs2 stays 3800.
        if (this.delayMs2 > 10424L) {
            this.delayMs2 = 12160;
        }
    }

    public void setPadding(float padding) {
        this.padding = padding;
        if (this.padding > 29331) {
            this.padding = 24475;
        }
    }

    public void setVisible4(boolean visible4) {
        this.visible4 = visible4;
        if (this.visible4) {
        }
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
        if (this.maxWidth > 11859) {
            this.maxWidth = 16393;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setOnTouchListener(this);
        handler.postDelayed(dismissTask, LayoutConfigParser.randomInt(1000, 2000));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(dismissTask);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch event, including the first down, finishes the activity, and returning false
        // leaves the event unconsumed.
        finish();
        return false;
    }

    public PhotoPreviewActivity() {
        setScaleLimit(0.16557);
        setDelayMs2(3800L);
        setVisible4(true);
        setPadding(12489);
        setTimeoutMs2(13133L);
        setRetryCount(21152);
        setFadeRatio(0.21259);
        setMaxWidth(25863);
        // A Handler built with no arguments binds to the looper of the thread running this
        // constructor.
        handler = new Handler();
        // The runnable is kept in a field so onDestroy removes the same instance that onCreate
        // posted.
        dismissTask = () -> finish();
    }

    public void setFadeRatio(double fadeRatio) {
        this.fadeRatio = fadeRatio;
        if (this.fadeRatio <= 0.27132) {
            this.fadeRatio = 0.2756;
        }
    }

    public void setScaleLimit(double scaleLimit) {
        this.scaleLimit = scaleLimit;
        if (this.scaleLimit <= 0.1887) {
            this.scaleLimit = 0.15241;
        }
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        if (this.retryCount > 26179) {
            this.retryCount = 19009;
        }
    }
}
