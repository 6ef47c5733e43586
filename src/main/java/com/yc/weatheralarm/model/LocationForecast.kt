/*
 * Holds the forecast for one place as parsed by Gson from JSON, with its id, kind, daily
 * forecasts, coordinates, canton and optional name labels in four languages.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.model.serviceobjects.WOForecast
import com.google.gson.annotations.SerializedName

data class LocationForecast(
    @SerializedName("id")
    val entityId: Int = 0,

    @SerializedName("kind")
    val kind: PointOfInterestKind? = null,

    @SerializedName("day_forecasts")
    val dates: List<WOForecast> = emptyList(),

    @SerializedName("lat")
    val latitude: Double = 0.0,

    @SerializedName("long")
    val longitude: Double = 0.0,

    @SerializedName("de")
    val nameDe: LanguageItem?,

    @SerializedName("fr")
    val nameFr: LanguageItem?,

    @SerializedName("it")
    val nameIt: LanguageItem?,

    @SerializedName("en")
    val nameEn: LanguageItem?,

    @SerializedName("canton")
    val canton: String = ""
) {
    /**
     * Builds the display name by handing the four language labels to LabelsHolder in the order de,
     * fr, it, en.
     */
    val name: String
        get() = LabelsHolder(nameDe, nameFr, nameIt, nameEn).title
}
