// Stand-in for org.desseim.rxbinding's ScrollListenableHorizontalScrollView, not the real library:
// a HorizontalScrollView that reports every scroll-position change to one ScrollListener (see also
// RxScrollListenableHorizontalScrollView for the same changes as an Observable).
package org.desseim.rxbinding.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScrollListenableHorizontalScrollView extends HorizontalScrollView {

    public interface ScrollListener {
        void onScrollChanged(ScrollListenableHorizontalScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private ScrollListener scrollListener;

    public ScrollListenableHorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollListenableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the listener; null removes it. */
    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        ScrollListener listener = scrollListener;
        if (listener != null) {
            listener.onScrollChanged(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
