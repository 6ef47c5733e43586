/*
 * Flood feature model that is filled either by Gson or from a map GeoJSON feature.
 */
package com.yc.weatheralarm.model

import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.gson.annotations.SerializedName

data class FloodFeature(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("properties") val properties: FloodProperties? = null
) {
    /**
     * Parses the feature id with toInt, so a non-numeric id throws NumberFormatException;
     * FloodProperties' GeoJSON constructor builds the properties.
     */
    constructor(geoJsonFeature: GeoJsonFeature) : this(
        id = geoJsonFeature.id.toInt(),
        properties = FloodProperties(geoJsonFeature)

    )
}
