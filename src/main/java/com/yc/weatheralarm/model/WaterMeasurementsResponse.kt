package com.yc.weatheralarm.model

import android.os.Parcelable
import com.yc.weatheralarm.Constants
import com.yc.weatheralarm.model.serviceobjects.MeasurementRanges
import com.yc.weatheralarm.model.serviceobjects.WOForecast
import com.yc.weatheralarm.model.serviceobjects.WOMeasurement
import json.JsonFieldName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.concurrent.TimeUnit

@Parcelize
data class WaterMeasurementsResponse (
    @JsonFieldName("id")
    val entityId: Int = 0,
    @JsonFieldName("canton")
    val canton: String? = "",
    @JsonFieldName("kind")
    val kind: PointOfInterestKind? = null,
    @JsonFieldName("measurements")
    val measurements: List<WOMeasurement> = emptyList(),
    @JsonFieldName("measurement_ranges")
    val measurementRanges: List<MeasurementRanges> = emptyList(),
    @JsonFieldName("de")
    val de: LanguageItem? = null,
    @JsonFieldName("it")
    val it: LanguageItem? = null,
    @JsonFieldName("en")
    val en: LanguageItem? = null,
    @JsonFieldName("fr")
    val fr: LanguageItem? = null,
    @JsonFieldName("point_of_interest_id")
    val poiId: Int? = null,
    @JsonFieldName("day_forecasts")
    val dayForecasts: List<WOForecast> = emptyList(),
    @JsonFieldName("hour_forecasts")
    val hourForecasts: List<WOForecast> = emptyList(),
    @JsonFieldName("water_forecasts")
    val waterForecasts: List<WOForecast> = emptyList(),
    @JsonFieldName("lat")
    val latitude: Double = 0.0,
    @JsonFieldName("long")
    val longitude: Double = 0.0,
): Parcelable {

    /**
     * Built anew on every access, passing the languages in the order de, fr, it, en.
     */
    val labelsHolderFromResponse: LabelsHolder
        get() = LabelsHolder(de, fr, it, en)

    val locationTitle: String
        get() = labelsHolderFromResponse.getTitle()


    /**
     * Takes the unit of the first range that has one; empty string when no range does or the list
     * is empty.
     */
    val waterDischargeUnit: String
        get() = measurementRanges.firstOrNull { it.unit != null }?.unit ?: ""

    // Set at runtime only; not written to the parcel
    @IgnoredOnParcel
    var distance: Double? = null

    var isPinned: Boolean = false

    // Creation time of this instance, used to decide when the data is stale
    @IgnoredOnParcel
    private val requestTimestamp: Long = System.currentTimeMillis()
    /**
     * Stale when entityId is 0, meaning a default instance, or when more than
     * PARAM_TIME_FOR_REFRESH_FAVORITES_SEC has passed since creation; abs also treats a clock set
     * backwards past that span as stale.
     */
    fun isStaleData(): Boolean {
        return entityId == 0 || (Math.abs(System.currentTimeMillis() - requestTimestamp) >
                TimeUnit.SECONDS.toMillis(Constants.PARAM_TIME_FOR_REFRESH_FAVORITES_SEC))
    }
}
