package com.yc.weatheralarm.model

import com.yc.weatheralarm.model.serviceobjects.WOForecast
import serialization.JsonFieldName

/**
 * The four name fields have no defaults, so each must be given even when null; the JSON key for
 * longitude is "long".
 */
data class LocationForecast(
    @JsonFieldName("id")
    val entityId: Int = 0,

    @JsonFieldName("kind")
    val kind: PointOfInterestKind? = null,

    @JsonFieldName("day_forecasts")
    val dates: List<WOForecast> = emptyList(),

    @JsonFieldName("lat")
    val latitude: Double = 0.0,

    @JsonFieldName("long")
    val longitude: Double = 0.0,

    @JsonFieldName("de")
    val nameDe: LanguageItem?,

    @JsonFieldName("fr")
    val nameFr: LanguageItem?,

    @JsonFieldName("it")
    val nameIt: LanguageItem?,

    @JsonFieldName("en")
    val nameEn: LanguageItem?,

    @JsonFieldName("canton")
    val canton: String = ""
) {
    /**
     * Computed on each read from the four language items, so it is never stored or serialized as a
     * field.
     */
    val name: String
        get() = LabelsHolder(nameDe, nameFr, nameIt, nameEn).getTitle()
}
