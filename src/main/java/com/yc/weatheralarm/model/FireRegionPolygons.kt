package com.yc.weatheralarm.model

import com.yc.weatheralarm.Constants
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import com.google.gson.annotations.SerializedName

/**
 * GeoJSON feature collection of all fire regions.
 */
data class FireRegionPolygons(
    @SerializedName("features")
    val features: List<FireRegionPolygon> = emptyList(),
    @SerializedName("type")
    val type: String? = null
) {

    // Creation time, used to detect stale data
    private val requestTimestamp: Long = System.currentTimeMillis()

    /**
     * Compares with a default instance, so it is true only when features is empty and type is
     * null.
     */
    fun isEmpty() = this == FireRegionPolygons()

    /*
     * true when there are no features or the data is older than the refresh interval
     */
    fun isStaleData(): Boolean {
        // abs keeps a clock set backwards from hiding stale data; the limit is
        // PARAM_TIME_FOR_REFRESH_GEOJSON days, e.g. 1 gives 86,400,000 ms.
        return features.isEmpty() || abs(System.currentTimeMillis() - requestTimestamp) > TimeUnit.DAYS.toMillis(
            Constants.PARAM_TIME_FOR_REFRESH_GEOJSON
        )
    }
}
