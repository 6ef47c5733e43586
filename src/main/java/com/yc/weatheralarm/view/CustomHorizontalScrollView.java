/*
 * Horizontal scroll view that reports every scroll offset change to one optional listener, passing
 * itself with the new and previous x and y, before the framework handles the change.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView
{
    private OnScrollViewListener mOnScrollViewListener;

    public CustomHorizontalScrollView(Context context)
    {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop)
    {
        if(mOnScrollViewListener != null)
        {
            mOnScrollViewListener.onScrollChanged(this, left, top, oldLeft, oldTop);
        }
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnScrollViewListener(OnScrollViewListener l)
    {
        mOnScrollViewListener = l;
    }

    public interface OnScrollViewListener
    {
        void onScrollChanged(CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
