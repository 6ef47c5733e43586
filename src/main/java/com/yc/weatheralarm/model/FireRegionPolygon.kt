/*
 * One feature as Gson reads it: an optional geometry, a type string and fire properties.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class FireRegionPolygon(
	@SerializedName("geometry")
    val geometry: FireGeometry? = null,
	@SerializedName("type")
    val type: String? = null,
	@SerializedName("properties")
    val properties: FireProperties? = null
)
