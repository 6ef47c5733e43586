/*
 * Holds the water measurement stations parsed from JSON; a missing key leaves an empty list, and
 * Parcelable lets it travel between Android components.
 */
package com.yc.weatheralarm.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WaterMeasurementsResponseList(
    @SerializedName("water_measurement_stations") val water_measurement_stations: List<WaterMeasurementsResponse> = emptyList()
): Parcelable
