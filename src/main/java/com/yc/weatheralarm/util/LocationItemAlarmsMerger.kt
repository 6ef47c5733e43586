/*
 * Combines a location item with its alarms. Each Alarm gets the item's canton as its only canton,
 * plus the item's title. Each WOFloodAlarm gets only the canton, and other types are left as they
 * are. The alarms are changed in place, then set on a copy of the item.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.WOFloodAlarm
import io.reactivex.rxjava3.functions.BiFunction

object LocationItemAlarmsMerger : BiFunction<LocationItem, List<IAlarm>, LocationItem> {
    override fun apply(locationItemForPoi: LocationItem, alarmsForPoi: List<IAlarm>): LocationItem {
        alarmsForPoi.forEach { iAlarm ->
            when (iAlarm) {
                is Alarm -> {
                    iAlarm.cantons = arrayListOf(locationItemForPoi.canton)
                    iAlarm.locationTitle = locationItemForPoi.entityInfo.title
                }
                is WOFloodAlarm -> {
                    iAlarm.cantons = arrayListOf(locationItemForPoi.canton)
                }
            }
        }

        return locationItemForPoi.copy(alarms = alarmsForPoi)
    }
}
