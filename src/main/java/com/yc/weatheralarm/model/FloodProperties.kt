/*
 * Flood feature properties that Gson reads from the keys "bafu_id", "w-type" and "center", or that
 * are built from a GeoJSON feature.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.util.InjectorUtils
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.gson.annotations.SerializedName

data class FloodProperties(
    @SerializedName("bafu_id") val bafu_id: Int = 0,
    @SerializedName("w-type") val w_type: String = "",
    @SerializedName("center") val center: FloodCenter? = null


) {
    /**
     * GeoJSON properties arrive as strings, so bafu_id is parsed with toInt, and center holds JSON
     * text that the app's Gson decodes into FloodCenter.
     */
    constructor(geoJsonFeature: GeoJsonFeature) : this(
        bafu_id = geoJsonFeature.getProperty("bafu_id").toInt(),
        w_type = geoJsonFeature.getProperty("w-type"),
        center = InjectorUtils.buildGson().fromJson(geoJsonFeature.getProperty("center"), FloodCenter::class.java)


    )


}
