/*
 * An untyped coordinate list and a geometry type string, mapped by Gson.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class FireGeometry(
    @SerializedName("coordinates")
    val coordinates: List<Any> = emptyList(),

    @SerializedName("type")
    val type: String? = null
)
