/*
 * Callback whose result replaces ExtendedRelativeLayout's decision on intercepting a touch event.
 */
package com.yc.weatheralarm.view.common;

import android.view.MotionEvent;

public interface OnTouchInterceptor {
    boolean onInterceptTouchEvent(MotionEvent ev);
}
