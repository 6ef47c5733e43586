/*
 * A latitude and longitude pair compared by value.
 */
package com.yc.weatheralarm.repository

data class WALocation(val lat: Double, val lng: Double)
