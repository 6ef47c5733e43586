/*
 * Base for map legends that a single tap toggles. The widget starts collapsed, pushed far above
 * the screen. expand slides translationY to 0, and collapse slides it up by the widget's own
 * height. The gesture detector sends taps to toggleState, which also shows or hides the view. The
 * collapsed flag records which of the two states was last requested.
 */
package com.yc.weatheralarm.maps.legend;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.view.GestureDetectorCompat;

public abstract class LegendWidget extends LinearLayout
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * In milliseconds. It sets the slide length and the hide delay, so the view turns invisible
     * once the slide-out ends.
     */
    protected static final long ANIMATION_DURATION = 350;
    protected boolean collapsed;
    protected GestureDetectorCompat mDetector;

    public LegendWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        mDetector = new GestureDetectorCompat(context, this);

        // In the layout editor the widget is left in place so its content can be previewed.
        if (isInEditMode()) {
            return;
        }

        // The view is not laid out yet, so its height is unknown. A large fixed offset hides it
        // instead.
        setTranslationY(-5000);
        collapsed = true;
    }

    private void setInvisibleDelayed() {
        postDelayed(() -> {
            setVisibility(INVISIBLE);
        }, ANIMATION_DURATION);
    }

    /**
     * Collapses almost at once and hides the view right away, without waiting for the animation.
     */
    public void collapse() {
        collapse(10L);
        setVisibility(INVISIBLE);
    }

    public void collapse(long duration) {
        // Before layout getHeight is 0, so this animates to 0 and the widget stays where it is.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationY", -getHeight());
        anim.setDuration(duration);
        anim.start();
        collapsed = true;
    }

    public abstract float getMinimumVisibleSize();

    public void expand() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationY", 0);
        anim.setDuration(ANIMATION_DURATION);
        anim.start();
        collapsed = false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true for the down event lets onTouchEvent claim the gesture, so the later
        // events that form a tap still reach the detector.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        toggleState();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return mDetector.onTouchEvent(motionEvent);
    }

    public void toggleState() {
        Log.e("TEST1234", "toggleState " + collapsed);
        if (collapsed) {
            // The view is made visible before sliding in, so the slide-in can be seen.
            setVisibility(VISIBLE);
            expand();
        } else {
            collapse(ANIMATION_DURATION);
            setInvisibleDelayed();
        }
    }
}
