package com.yc.weatheralarm.model

import xh.JsonName

/**
 * Latitude and longitude of a region's center, read from the feature's "center" property; both may
 * be absent.
 */
data class FireCenter(
    @JsonName("lat")
    var latitude: Double? = null,

    @JsonName("long")
    var longitude: Double? = null
)
