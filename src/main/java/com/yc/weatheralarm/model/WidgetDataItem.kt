/*
 * Bundles one entity's weather, alarms, event, measurements and time zone for a widget; alarms
 * merges both alarm kinds and isValid separates filled items from defaults.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.model.serviceobjects.WOMeasurement

data class WidgetDataItem(
    val entityInfo: EntityInfo = EntityInfo(EntityTypes.PointOfInterest, 0, LabelsHolder()),
    val weatherData: WOWeatherData = WOWeatherData(),
    var meteoAlarms: List<Alarm> = listOf(),
    var floodAlarms: List<WOFloodAlarm> = listOf(),
    var event: WOEvent = WOEvent(),
    var measurements : List<WOMeasurement> = listOf(),
    var timeZone : String? = "Europe/Zurich"
) {
    /**
     * Built anew on each read, with meteo alarms first and then flood alarms.
     */
    val alarms: List<IAlarm> get() = meteoAlarms + floodAlarms

    /**
     * An entity id of 0 is the default, so it marks an item never filled with real data.
     */
    fun isValid() = entityInfo.entityId != 0
}
