/*
 * Groups flood map data read from JSON: rivers, lakes and natural hazard regions as RegionMeteo
 * lists, plus river sections; Kotlin defaults give empty lists when a list is not supplied.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.db._model.RiverSection
import com.google.gson.annotations.SerializedName

data class FloodMap(
    @SerializedName("rivers") val rivers: List<RegionMeteo> = emptyList(),
    @SerializedName("river_sections") val riverSections: List<RiverSection> = emptyList(),

    @SerializedName("lakes") val lakes: List<RegionMeteo> = emptyList(),

    @SerializedName("natural_hazard_regions") val naturalHazardRegions: List<RegionMeteo> = emptyList()


)
