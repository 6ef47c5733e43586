package com.yc.weatheralarm.model

import json.JsonFieldName

/**
 * One zoom level and the locations forecast for it; both default to empty when absent from JSON.
 */
data class LevelForecast(
    @field:JsonFieldName("zoom_level") val zoom: Int = 0,
    @field:JsonFieldName("pois") val locations: List<LocationForecast> = listOf()
)
