package com.yc.weatheralarm.model

import json.JsonFieldName

/**
 * Both coordinates are nullable, so a missing JSON key leaves null rather than 0.
 */
data class Center(
    @JsonFieldName("lat")
    var latitude: Double? = null,
    @JsonFieldName("long")
    var longitude: Double? = null
)
