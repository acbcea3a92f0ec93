/*
 * Adds touch gestures to the base image view. Each touch event goes first to a pinch detector,
 * which scales displayMatrix about the fingers' focus point. Only while no pinch is in progress
 * does the event reach a gesture detector, whose drags pan through panBy and whose flings post a
 * ScrollAnimator on the base class's main-thread handler. Both paths edit the same displayMatrix
 * and reapply it to the view. release clears that handler before dropping the drawable.
 */
package com.bridenex.hdrcam.fapce;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.bridenex.hdrcam.widget.CustomAirTouchImageBase;

import unnamed.ScrollAnimator;

/**
 * The editor's photo: a pinch zooms, a drag pans, a fling glides (ScrollAnimator) and then recentres.
 */
public class GaxAirTouchImageView extends CustomAirTouchImageBase {
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public GaxAirTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Post-scaling composes each step onto the current matrix, so factors multiply:
                // 1.1 and then 1.1 give 1.21 times the zoom, with the focus point staying fixed on
                // screen.
                displayMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(displayMatrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The detector reports distance as the previous position minus the current one, so
                // it is negated to move the image with the finger.
                panBy(-dx, -dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A quarter second's travel, eased out over 300 ms.
                handler.post(new ScrollAnimator(GaxAirTouchImageView.this, 300, System.currentTimeMillis(), vx / 4, vy / 4));
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Keeps the moving fingers of a pinch from also panning or flinging the image.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Every event is consumed, so the detectors see each gesture from its down event onward.
        return true;
    }

    public void release() {
        // Removes every pending post, such as a fling animation, so nothing runs against the view
        // after its drawable is cleared.
        handler.removeCallbacksAndMessages(null);
        setImageDrawable(null);
    }
}
