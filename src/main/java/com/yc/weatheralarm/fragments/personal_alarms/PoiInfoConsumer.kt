/*
 * Opens the detail activity for a chosen location, first setting its selected day when a date was
 * given. With a null date, the item's existing day is left as it is.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.model.LocationItem

import java.util.Date

import io.reactivex.rxjava3.functions.Consumer

internal class PoiInfoConsumer(private val date: Date?, private val fragment: PersonalAlarmsAlarmDetailFragment) : Consumer<LocationItem> {
    override fun accept(locItem: LocationItem) {
        date?.let {
            locItem.selectedDay = it
        }
        // Needs an attached fragment, because requireActivity throws otherwise.
        DetailActivity.startActivityForResult(fragment.requireActivity(), locItem)
    }
}
