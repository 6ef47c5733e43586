package com.yc.weatheralarm.model

import serialization.JsonFieldName

/**
 * Wraps the "results" array of zip entries.
 */
data class LocationZipsResponse(
    @JsonFieldName("results")
    val locationZips: List<LocationZip>
)
