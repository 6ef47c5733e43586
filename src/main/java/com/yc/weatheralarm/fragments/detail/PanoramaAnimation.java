/*
 * Animates one dimension of a view by writing an interpolated size into the layout params it was
 * given and reapplying them every frame. Callers set the view, the start and end sizes and,
 * optionally, bounds before starting the animation. Without a view or params, each frame does
 * nothing.
 */
package com.yc.weatheralarm.fragments.detail;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Resizes a view from a start to an end size: its height, or its width when built as horizontal.
 * The size is kept within the bounds given by {@link #setBounds(int, int)}.
 */
public class PanoramaAnimation extends Animation {

    private final boolean horizontal;
    private View view;
    private ViewGroup.LayoutParams layoutParams;
    private int startPosition;
    private int endPosition;
    private int minSize = 0;
    private int maxSize = Integer.MAX_VALUE;

    public PanoramaAnimation(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * Argument order does not matter; setBounds(400, 100) gives min 100 and max 400.
     */
    public void setBounds(int first, int second) {
        minSize = Math.min(first, second);
        maxSize = Math.max(first, second);
    }

    public void setViewToAnimate(View view, ViewGroup.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
    }

    public void setPositions(int startPosition, int endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (view == null || layoutParams == null) return;
        // Example: start 100, end 300 at interpolatedTime 0.5 gives 200; the int cast truncates
        // toward zero.
        int size = (int) (startPosition + (endPosition - startPosition) * interpolatedTime);
        size = Math.max(minSize, Math.min(maxSize, size));
        if (horizontal) {
            layoutParams.width = size;
        } else {
            layoutParams.height = size;
        }
        view.setLayoutParams(layoutParams);
    }

    @Override
    public boolean willChangeBounds() {
        // Reports true because each frame changes the view's size through its layout params.
        return true;
    }
}
