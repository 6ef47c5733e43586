/*
 * Gson-mapped record of an id, which defaults to 0 when absent, a Property under each of the JSON
 * keys de, it and fr, and a center.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class Properties(
    @field:SerializedName("srf_id")
    val srfId: Int = 0,
    @field:SerializedName("de")
    val de: Property? = null,
    @field:SerializedName("it")
    val it: Property? = null,
    @field:SerializedName("fr")
    val fr: Property? = null,
    @field:SerializedName("center")
    val center: Center? = null,
)
