/*
 * Fetches forecast map frames from the maps repository and returns a copy of the given tile
 * carrying the fetch status and that data as its forecast.
 */
package com.yc.weatheralarm.usecases.maps

import com.yc.weatheralarm.model.LevelsForecast
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.util.InjectorUtils

class GetForecastMapFramesUseCase {

    suspend operator fun invoke(isShortTerm: Boolean = false, mapTile: MapTile): MapTile {
        var mapTile = mapTile
        val resourcePmapsFrames = InjectorUtils.getMapsRepository().getForecastMapFrames(isShortTerm)
        mapTile = mapTile.copy(
            status = resourcePmapsFrames.status);

        // Data of any type other than LevelsForecast throws a ClassCastException here, while null
        // data leaves the forecast null.
        mapTile.forecast = resourcePmapsFrames.data as LevelsForecast?
        return mapTile
    }
}
