/*
 * Wraps the postal code list that Gson reads from the JSON key results.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class LocationZipsResponse(
    @SerializedName("results")
    val locationZips: List<LocationZip>
)
