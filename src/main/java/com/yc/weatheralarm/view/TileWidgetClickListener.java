/*
 * Click listener that captures a location, an alarm and an anchor view when it is built. On click
 * it passes all three, plus the clicked view, to TileWidgetHelperKt.openFireAlarmDetails.
 */
package com.yc.weatheralarm.view;

import android.view.View;

import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.LocationItem;

public final class TileWidgetClickListener implements View.OnClickListener {
    public final View anchorView;
    public final IAlarm alarm;
    public final LocationItem locationItem;

    /**
     * The arguments are stored as given, with no null checks.
     */
    public TileWidgetClickListener(LocationItem locationItem, IAlarm alarm, View anchorView) {
        this.anchorView = anchorView;
        this.alarm = alarm;
        this.locationItem = locationItem;
    }

    @Override
    public final void onClick(View view) {
        IAlarm alarm = this.alarm;
        LocationItem locationItem = this.locationItem;
        TileWidgetHelperKt.openFireAlarmDetails(this.anchorView, alarm, locationItem, view);
    }
}
