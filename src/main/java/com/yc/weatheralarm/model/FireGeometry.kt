package com.yc.weatheralarm.model

import xh.JsonName

/**
 * GeoJSON geometry; coordinates stay untyped because nesting depth depends on the geometry type.
 */
data class FireGeometry(
    @JsonName("coordinates")
    val coordinates: List<Any> = emptyList(),

    @JsonName("type")
    val type: String? = null
)
