/*
 * Holds a water station's detail data: temperature text, station and location titles, measurement
 * and forecast lists, alarms, sponsors and favorite state.
 */
package com.yc.weatheralarm.activities.compose.waterdetails

import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.serviceobjects.WOForecast
import com.yc.weatheralarm.model.serviceobjects.WOMeasurement
import com.yc.weatheralarm.sponsor.model.ISponsor

/**
 * Every property has a default, so WaterSuccess() builds an instance with empty lists, null
 * temperature and location, and copy() can fill fields individually.
 */
data class WaterSuccess(
    val temperature: String?=  null,
    val waterStationTitle: String="",
    val locationTitle:String="",
    val waterStationFullName: String="",
    val waterStationId:Int=-1,
    val measurements: List<WOMeasurement> = listOf(),
    val waterForecast: List<WOForecast> = listOf(),
    val dayForecast: List<WOForecast> = listOf(),
    val timeZone: String = "Europe/Zurich",
    val alarms: List<IAlarm> = listOf(),
    val locationItem: LocationItem? = null,
    val sponsors: List<ISponsor> = listOf(),
    val isFavorite: Boolean = false,
    val favoriteId: Int = 0
)
