/*
 * Hook a water station tile calls to open a location.
 */
package com.yc.weatheralarm.view

import com.yc.weatheralarm.model.LocationItem

interface WaterStationForecastInterface {
    fun startActivity(locationItem: LocationItem)
}
