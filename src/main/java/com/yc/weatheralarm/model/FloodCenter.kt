/*
 * Gson maps the JSON keys "lat" and "long" to nullable coordinates that default to null.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class FloodCenter(@SerializedName("lat") var latitude: Double? = null,
                       @SerializedName("long") var longitude: Double? = null)
