/*
 * Touch handler fixed to one fragment and helper at construction; each touch event, with its view,
 * goes to ListenerHelper.handleScrollContainerTouch.
 */
package com.yc.weatheralarm.fragments.detail.location.helpers;

import android.view.MotionEvent;
import android.view.View;

import com.yc.weatheralarm.fragments.detail.location.LocationDetailFragment;

public final class ListenerTouchListener implements View.OnTouchListener {

    public final LocationDetailFragment fragment;

    public final ListenerHelper helper;

    public ListenerTouchListener(ListenerHelper helper, LocationDetailFragment fragment) {
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean goes back to Android, where true marks the event as consumed.
        return ListenerHelper.handleScrollContainerTouch(this.fragment, this.helper, view, motionEvent);
    }
}
