package com.yc.weatheralarm.model

import oj.b_2

/**
 * All fields default to null so partial features still deserialize.
 */
data class RegionPolygon(
    @b_2("geometry") val geometry: Geometry? = null,
    @b_2("type") val type: String? = null,
    @b_2("properties") val properties: Properties? = null
)
