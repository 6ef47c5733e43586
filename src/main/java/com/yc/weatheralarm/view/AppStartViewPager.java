/*
 * A ViewPager whose touch handling is gated by one flag. When the flag is false, both intercept
 * and touch return false without calling super, so swipes are neither taken from children nor
 * handled.
 */
package com.yc.weatheralarm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the app start pages. With paging disabled the pages only change through
 * setCurrentItem, not by swiping.
 */
public class AppStartViewPager extends ViewPager {

    /**
     * Starts true, so the pager acts as a normal ViewPager until setPagingEnabled(false) is
     * called.
     */
    private boolean pagingEnabled = true;

    public AppStartViewPager(Context context) {
        super(context);
    }

    public AppStartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
