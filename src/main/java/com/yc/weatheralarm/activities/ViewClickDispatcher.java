/*
 * View click listener that sends the click to DashboardActivity or AlarmView, picked by a type
 * code fixed at construction.
 */
package com.yc.weatheralarm.activities;

import android.view.KeyEvent;
import android.view.View;

import com.yc.weatheralarm.maps.AlarmView;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * 0 routes to DashboardActivity; any other value routes to AlarmView.
     */
    public final int type;
    /**
     * Must be a DashboardActivity when type is 0 and an AlarmView otherwise, or the cast in
     * onClick throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public ViewClickDispatcher(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        // Example: new ViewClickDispatcher(alarmView, 1) takes the default branch and calls
        // AlarmView.onViewClicked(alarmView, view).
        switch (this.type) {
            case 0:
                DashboardActivity.onViewClicked((DashboardActivity) this.target, view);
                return;
            default:
                AlarmView.onViewClicked((AlarmView) this.target, view);
                return;
        }
    }
}
