/*
 * Loads a location item's POI info and its alarms concurrently in the caller's scope. It then
 * stamps canton and title onto the alarms as LocationItemAlarmsMerger does, and returns a copy of
 * the item that holds them.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.WOFloodAlarm
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.locationItemDataCoroutine(poiId: Int, shouldFetch: Boolean): LocationItem {
    val locationItemJob = async { RxUtil.getPoiInfoForLocationCoroutine(poiId, shouldFetch) }
    val alarmsJob = async { GetAlarmsForLocationUseCase().invoke(poiId) }
    val locationItem = locationItemJob.await()
    // A resource without data counts as no alarms, so the item is still returned, with an empty
    // alarm list.
    val alarmsForPoi = alarmsJob.await().data ?: emptyList()

    alarmsForPoi.forEach { iAlarm ->
        when (iAlarm) {
            is Alarm -> {
                iAlarm.cantons = arrayListOf(locationItem.canton)
                iAlarm.locationTitle = locationItem.entityInfo.title
            }
            is WOFloodAlarm -> {
                iAlarm.cantons = arrayListOf(locationItem.canton)
            }
        }
    }

    return locationItem.copy(alarms = alarmsForPoi)
}
