/*
 * Gson-mapped settings record whose Kotlin properties bind to snake_case JSON keys through field
 * annotations.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

data class Preferences(
    @field:SerializedName("device_id")
    var deviceId: Int = 0,
    @field:SerializedName("push_id")
    var pushId: String = "",
    @field:SerializedName("password")
    var password: String = ""
)
