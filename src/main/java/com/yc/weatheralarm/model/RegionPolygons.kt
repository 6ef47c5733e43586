/*
 * Holds a GeoJSON feature collection read by Gson.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.Constants

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import com.google.gson.annotations.SerializedName

data class RegionPolygons(
    @SerializedName("features") val features: List<RegionPolygon> = emptyList(),
    @SerializedName("type") val type: String? = null
) {

    /**
     * Not a constructor property, so isEmpty's equality check ignores it.
     */
    private val requestTimestamp = System.currentTimeMillis()

    fun isEmpty() = this == RegionPolygons()

    /**
     * Stale with no features or after the configured days since creation.
     */
    fun isStaleData() =
        features.isEmpty() ||
            abs(System.currentTimeMillis() - requestTimestamp) > TimeUnit.DAYS.toMillis(Constants.PARAM_TIME_FOR_REFRESH_GEOJSON)
}
