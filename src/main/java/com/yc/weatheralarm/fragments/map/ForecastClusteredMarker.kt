/*
 * Map cluster item placed at position2, carrying a location's forecasts and a zoom level. setTag
 * sets both of these together. The title is empty, and the snippet and z-index are null.
 * getForecastForDate hands the stored forecasts and a date to MapsHelper to pick one forecast.
 * Until setTag runs, forecasts is null.
 */
package com.yc.weatheralarm.fragments.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.yc.weatheralarm.helpers.MapsHelper
import com.yc.weatheralarm.model.LocationForecast
import com.yc.weatheralarm.model.serviceobjects.WOForecast
import java.util.Date

class ForecastClusteredMarker(var position2: LatLng) : ClusterItem {
    override fun getPosition(): LatLng = position2
    override fun getTitle() = ""
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
    var forecasts: LocationForecast? = null
    /**
     * Stays 1 until setTag replaces it.
     */
    var zoomlevel = 1

    fun setTag(data: LocationForecast?, level: Int) {
        forecasts = data
        zoomlevel = level
    }

    fun getForecastForDate(selectedDate: Date?): WOForecast? {
        return MapsHelper.getForecastDataForSelectedDate(forecasts, selectedDate)
    }
}
