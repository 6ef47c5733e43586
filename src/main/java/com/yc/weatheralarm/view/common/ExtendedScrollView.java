/*
 * ScrollView that reports intercepted ACTION_DOWN events and scroll changes to an optional
 * ScrollViewTouchInterceptor. It can also scroll so that a nested descendant becomes visible.
 * scrollToDeepChild sums left and top offsets up the parent chain through getDeepChildOffset, then
 * asks ScrollView how far to scroll to bring that rectangle on screen.
 */
package com.yc.weatheralarm.view.common;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

public class ExtendedScrollView extends ScrollView {
    private ScrollViewTouchInterceptor scrollViewTouchInterceptor = null;

    public ExtendedScrollView(Context context) {
        this(context, null);
    }

    /**
     * Recursively adds mChild's left and top to accumulatedOffset, climbing the parents until it
     * reaches this view or a parent that is not a ViewGroup. Example: a child at top 30 inside a
     * container at top 200, whose parent is this view, gives y = 230.
     */
    private void getDeepChildOffset(ViewParent mParent, View mChild, Point accumulatedOffset) {
        ViewGroup parent = null;
        try {
            parent = (ViewGroup) mParent;
        } catch (Exception e) {
        }
        accumulatedOffset.x += mChild.getLeft();
        accumulatedOffset.y += mChild.getTop();
        if (parent != null && parent != this) {
            getDeepChildOffset(parent.getParent(), parent, accumulatedOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This only notifies; the return value still comes from the default ScrollView
        // interception.
        if (MotionEvent.ACTION_DOWN == ev.getAction() && scrollViewTouchInterceptor != null ){
            scrollViewTouchInterceptor.onActionDown(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollViewTouchInterceptor != null){
            scrollViewTouchInterceptor.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void scrollToDeepChild(final View deepChild) {
        if (deepChild == null) {
            return;
        }

        final int right;
        final int bottom;
        final int scrollBy;
        final Point offset = new Point();
        this.getDeepChildOffset(deepChild.getParent(), deepChild, offset);

        right = offset.x + deepChild.getWidth();
        bottom = offset.y + deepChild.getHeight();
        // The offsets are in this view's content coordinates, which is what
        // computeScrollDeltaToGetChildRectOnScreen takes, and only vertical scrolling is applied.
        scrollBy = computeScrollDeltaToGetChildRectOnScreen(new Rect(offset.x, offset.y, right, bottom));
        scrollBy(0, scrollBy);
    }

    public void setScrollViewTouchInterceptor(ScrollViewTouchInterceptor scrollViewTouchInterceptor) {
        this.scrollViewTouchInterceptor = scrollViewTouchInterceptor;
    }

    public ExtendedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public ExtendedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
