/*
 * Geometry with a type name and untyped coordinates, so Gson can fill nested arrays of any depth.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class Geometry(

    @SerializedName("coordinates") val coordinates: List<Any> = emptyList(),
    @SerializedName("type") val type: String? = null
)
