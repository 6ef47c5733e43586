/*
 * Leaves the map tile unchanged for short-term requests or while it is loading, and otherwise
 * replaces its forecast with the frames fetched by GetForecastMapFramesUseCase.
 */
package com.yc.weatheralarm.util.maps

import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.usecases.maps.GetForecastMapFramesUseCase

object MapsUtil {

    suspend fun createRadarMapLabelTransformer(isShortTerm: Boolean, input: MapTile): MapTile {
        // Either condition short-circuits, so no forecast frames are fetched.
        return if (isShortTerm || input.isLoading) {
            input
        } else {
            val forecastMapFrames = GetForecastMapFramesUseCase().invoke(isShortTerm, input)
            input.copy(
                forecast = forecastMapFrames.forecast
            )
        }
    }
}
