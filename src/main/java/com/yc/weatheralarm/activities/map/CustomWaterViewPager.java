/*
 * Blocks the pager's touch handling in both places. onInterceptTouchEvent returns false, so
 * children such as the map receive horizontal drags. onTouchEvent returns false, so the pager
 * never pages by drag, and only a page set in code moves it.
 */
package com.yc.weatheralarm.activities.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the map and list tabs. Swiping does not change the page, so horizontal gestures reach
 * the map; the tabs switch the pages.
 */
public class CustomWaterViewPager extends ViewPager {

    public CustomWaterViewPager(Context context) {
        super(context);
    }

    public CustomWaterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Suppressed because this override never calls performClick, which the lint check expects.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
