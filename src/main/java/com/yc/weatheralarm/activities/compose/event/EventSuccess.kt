/*
 * Immutable value object that gathers one event's title, media URLs, location, date lists, time
 * zone, favorite status, messages, custom fields, forecasts, alarms, and optional model objects.
 */
package com.yc.weatheralarm.activities.compose.event

import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.WOEvent
import com.yc.weatheralarm.model.serviceobjects.WOEntityCustomField
import com.yc.weatheralarm.model.serviceobjects.WOEntityMessage
import com.yc.weatheralarm.model.serviceobjects.WOForecast
import java.util.Date

/**
 * Every property has a default (eventId -1, favoriteId 0, timeZone "Europe/Zurich", empty strings
 * and lists, null event and locationItem), so EventSuccess() builds an empty instance and copy()
 * changes single fields. Equality compares all properties.
 */
data class EventSuccess(
    val eventId: Int = -1,
    val eventTitle: String = "",
    val videoUrl: String = "",
    val imageUrl: String = "",
    val locationTitle: String = "",
    val dates: List<Date> = listOf(),
    val subtitleHeader: String = "",
    val subtitleText: String = "",
    val availableDate: List<Pair<Date, Boolean>> = listOf(),
    val selectedDates: List<Date> = listOf(),
    val timeZone: String = "Europe/Zurich",
    val favoriteId: Int = 0,
    val isFavorite: Boolean = false,
    val eventMessages: List<WOEntityMessage> = listOf(),
    val customFields: List<WOEntityCustomField> = listOf(),
    val forecast : List<WOForecast> = listOf(),
    val alarms : List<IAlarm> = listOf(),
    val event: WOEvent? = null,
    val locationItem: LocationItem? = null
)
