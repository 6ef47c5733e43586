/*
 * Converts an Android Location into a GeoPointDouble and measures the distance between two points
 * through GeoUtil.distanceKm.
 */
@file:JvmName("GeoPointDoubleKt")

package com.yc.weatheralarm.maps

import android.location.Location
import com.yc.weatheralarm.util.GeoUtil

fun Location.toGeoPointDouble(): GeoPointDouble {
    return GeoPointDouble(latitude, longitude)
}

fun GeoPointDouble.distanceFrom(point: GeoPointDouble): Double {
    return GeoUtil.distanceKm(point.latitude, point.longitude, latitude, longitude)
}
