package com.yc.weatheralarm.model.residency

import com.google.gson.annotations.SerializedName

/**
 * Residency as sent when creating or updating it: the editable fields only, under the same JSON
 * keys as Residency (lat, long and canton are server-side).
 */
data class UpdatedResidency(
    @field:SerializedName("id")
    val residencyId: Int? = null,
    val main: Boolean = false,
    val name: String = "",
    val attributes: ResidencyAttributes? = null,
    val city: String? = null,
    @field:SerializedName("zip_value")
    val zipCode: Int = -1,
    val street: String? = null,
    @field:SerializedName("construction_year")
    val constructionYear: String? = null,
    @field:SerializedName("insurance_number")
    val insuranceNumber: String? = null,
    @field:SerializedName("image_url")
    val picture: String? = null
)
