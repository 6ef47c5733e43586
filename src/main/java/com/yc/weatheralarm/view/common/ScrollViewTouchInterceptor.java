/*
 * Callbacks that ExtendedScrollView calls on intercepted ACTION_DOWN events and after each change
 * of scroll position.
 */
package com.yc.weatheralarm.view.common;

import android.view.MotionEvent;
import android.widget.ScrollView;

public interface ScrollViewTouchInterceptor {
    void onActionDown(MotionEvent ev);
    void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt);
}
