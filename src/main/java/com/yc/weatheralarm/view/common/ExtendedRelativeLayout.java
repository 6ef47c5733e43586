/*
 * RelativeLayout whose touch interception can be replaced at runtime. When an OnTouchInterceptor
 * is set, its answer alone decides whether touches are taken away from the children. With none
 * set, the standard RelativeLayout logic applies.
 */
package com.yc.weatheralarm.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 可扩展的相对布局
 */
public class ExtendedRelativeLayout extends RelativeLayout {
    private OnTouchInterceptor touchInterceptor;

    public ExtendedRelativeLayout(Context context) {
        super(context);
    }

    public OnTouchInterceptor getTouchInterceptor() {
        return touchInterceptor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A non-null interceptor fully replaces the default logic, and setting null restores it.
        if (touchInterceptor != null) {
            return touchInterceptor.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTouchInterceptor(OnTouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
    }

    public ExtendedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
