/*
 * Holds one GeoJSON feature read by Gson; each field defaults to null when absent.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class RegionPolygon(
    @SerializedName("geometry") val geometry: Geometry? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("properties") val properties: Properties? = null
)
