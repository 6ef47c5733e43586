/*
 * Immutable latitude and longitude pair in double precision, compared by value.
 */
package com.yc.weatheralarm.maps

data class GeoPointDouble(val latitude: Double, val longitude: Double)
