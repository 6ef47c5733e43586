/*
 * Wraps a view in a weak reference so that holding the event does not keep the view alive.
 */
package com.yc.weatheralarm.model.eventbus;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Event that carries a weakly referenced view.
 */
public class ScrollEvent {

    private WeakReference<View> view;

    private ScrollEvent(View view) {
        setView(view);
    }

    public static ScrollEvent createForView(View view) {
        return new ScrollEvent(view);
    }

    public View getView() {
        // Returns null once the view has been garbage collected.
        return view == null ? null : view.get();
    }

    public void setView(View view) {
        // Clears the old reference before replacing it.
        if (this.view != null) {
            this.view.clear();
        }
        this.view = new WeakReference<>(view);
    }

}
