/*
 * Nullable latitude and longitude that Gson reads from "lat" and "long".
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class FireCenter(
    @SerializedName("lat")
    var latitude: Double? = null,

    @SerializedName("long")
    var longitude: Double? = null
)
