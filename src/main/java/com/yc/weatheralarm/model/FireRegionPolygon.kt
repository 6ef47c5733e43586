package com.yc.weatheralarm.model

import xh.JsonName

/**
 * One GeoJSON feature: a region's shape plus its fire danger properties.
 */
data class FireRegionPolygon(
	@JsonName("geometry")
    val geometry: FireGeometry? = null,
	@JsonName("type")
    val type: String? = null,
	@JsonName("properties")
    val properties: FireProperties? = null
)
