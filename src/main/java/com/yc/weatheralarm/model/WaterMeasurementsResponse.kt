/*
 * Gson-mapped, parcelable model of one water-measurement location: measurements, ranges,
 * forecasts, coordinates and four per-language label items. Computed getters build labels and the
 * title from those items and pick a discharge unit from the ranges. Runtime-only fields (distance,
 * pin state, creation time) are not parcelled, and the creation time drives the staleness check.
 */
package com.yc.weatheralarm.model

import android.os.Parcelable
import com.yc.weatheralarm.Constants
import com.yc.weatheralarm.model.serviceobjects.MeasurementRanges
import com.yc.weatheralarm.model.serviceobjects.WOForecast
import com.yc.weatheralarm.model.serviceobjects.WOMeasurement
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.concurrent.TimeUnit

@Parcelize
data class WaterMeasurementsResponse (
    @SerializedName("id")
    val entityId: Int = 0,
    @SerializedName("canton")
    val canton: String? = "",
    @SerializedName("kind")
    val kind: PointOfInterestKind? = null,
    @SerializedName("measurements")
    val measurements: List<WOMeasurement> = emptyList(),
    @SerializedName("measurement_ranges")
    val measurementRanges: List<MeasurementRanges> = emptyList(),
    @SerializedName("de")
    val de: LanguageItem? = null,
    @SerializedName("it")
    val it: LanguageItem? = null,
    @SerializedName("en")
    val en: LanguageItem? = null,
    @SerializedName("fr")
    val fr: LanguageItem? = null,
    @SerializedName("point_of_interest_id")
    val poiId: Int? = null,
    @SerializedName("day_forecasts")
    val dayForecasts: List<WOForecast> = emptyList(),
    @SerializedName("hour_forecasts")
    val hourForecasts: List<WOForecast> = emptyList(),
    @SerializedName("water_forecasts")
    val waterForecasts: List<WOForecast> = emptyList(),
    @SerializedName("lat")
    val latitude: Double = 0.0,
    @SerializedName("long")
    val longitude: Double = 0.0,
): Parcelable {

    /**
     * Builds a new LabelsHolder on every access, passing the items in de, fr, it, en order.
     */
    val labelsHolderFromResponse: LabelsHolder
        get() = LabelsHolder(de, fr, it, en)

    val locationTitle: String
        get() = labelsHolderFromResponse.title


    /**
     * Returns the unit of the first range that has one: units [null, "m3/s"] give "m3/s", and no
     * ranges or all-null units give "".
     */
    val waterDischargeUnit: String
        get() = measurementRanges.firstOrNull { it.unit != null }?.unit ?: ""

    // Set at runtime only; not written to the parcel
    @IgnoredOnParcel
    var distance: Double? = null

    /**
     * Body properties are not written by Parcelize, so an unparcelled copy starts unpinned.
     */
    var isPinned: Boolean = false

    // Creation time of this instance, used to decide when the data is stale
    @IgnoredOnParcel
    private val requestTimestamp: Long = System.currentTimeMillis()
    fun isStaleData(): Boolean {
        // An entityId of 0 (the default when "id" is absent) is always stale. Otherwise the data
        // is stale once its age exceeds the constant in seconds (60 would mean 60000 ms). abs
        // keeps a clock set backwards counting as elapsed time. An unparcelled copy gets a fresh
        // timestamp.
        return entityId == 0 || (Math.abs(System.currentTimeMillis() - requestTimestamp) >
                TimeUnit.SECONDS.toMillis(Constants.PARAM_TIME_FOR_REFRESH_FAVORITES_SEC))
    }
}
