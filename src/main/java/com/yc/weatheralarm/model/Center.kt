/*
 * Gson-mapped "lat"/"long" coordinates; keys missing from the JSON stay null.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class Center(
    @SerializedName("lat")
    var latitude: Double? = null,
    @SerializedName("long")
    var longitude: Double? = null
)
