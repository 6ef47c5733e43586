package com.yc.weatheralarm.model

import android.os.Parcelable
import json.JsonFieldName
import kotlinx.parcelize.Parcelize

/**
 * A missing "water_measurement_stations" field yields an empty list, so callers never see null
 * here.
 */
@Parcelize
data class WaterMeasurementsResponseList(
    @JsonFieldName("water_measurement_stations") val water_measurement_stations: List<WaterMeasurementsResponse> = emptyList()
): Parcelable
