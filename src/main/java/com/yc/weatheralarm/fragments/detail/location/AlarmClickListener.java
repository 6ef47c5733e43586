/*
 * Click handler bound to one alarm and its location item, so a view click reaches
 * AlarmViewHolder.onAlarmClicked with both plus the clicked view.
 */
package com.yc.weatheralarm.fragments.detail.location;

import android.view.View;

import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.LocationItem;

public final class AlarmClickListener implements View.OnClickListener {

    public final LocationItem locationItem;

    public final IAlarm alarm;

    public AlarmClickListener(IAlarm alarm, LocationItem locationItem) {
        this.locationItem = locationItem;
        this.alarm = alarm;
    }

    @Override
    public final void onClick(View view) {
        // The argument order differs from the constructor: the location item comes first here.
        AlarmViewHolder.onAlarmClicked(locationItem, alarm, view);
    }
}
