/*
 * Picks dark or light image mode from the current dark-mode state, turns the map type into a path
 * segment, and joins both onto the server base URL. When the weatheralarm.server system property
 * is set, it replaces the build's endpoint as that base.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views

import android.content.Context
import com.yc.weatheralarm.BuildConfig
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.helpers.AppearanceHelper
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.view.RegionMapWidget

/**
 * Url of the server-rendered tile image of this map in the current appearance, as the dashboard
 * map tiles load it; null for map types without a tile image.
 */
fun MapType.getTileImageUrl(context: Context): String? {
    val imageMode = if (AppearanceHelper.isDarkModeOn(context, WeatherAlarmApplication.appearanceStyle)) {
        RegionMapWidget.ImageMode.DARK
    } else {
        RegionMapWidget.ImageMode.LIGHT
    }
    // Types other than FIRE, FLOOD and REGIONS give null, so the let block is skipped and no URL
    // is built.
    return when (this) {
        MapType.FIRE -> "fire"
        MapType.FLOOD -> "flood"
        MapType.REGIONS -> "meteo"
        else -> null
    }?.let { type ->
        "${System.getProperty("weatheralarm.server") ?: BuildConfig.SERVER_ENDPOINT.getBaseURL()}/v8/maps/$type/tiles/${imageMode.type}/android.png"
    }
}
