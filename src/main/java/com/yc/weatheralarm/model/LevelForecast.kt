/*
 * Gson model of one zoom level and its points of interest.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class LevelForecast(
    @field:SerializedName("zoom_level") val zoom: Int = 0,
    @field:SerializedName("pois") val locations: List<LocationForecast> = listOf()
)
