/*
 * Gson-mapped warning types, where NONE matches an empty JSON string. Each type maps to the string
 * resource that titles its settings screen.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.core.R

import com.google.gson.annotations.SerializedName

enum class WarnType {
    @SerializedName("")
    NONE,
    @SerializedName("frost")
    FROST,
    @SerializedName("thunderstorm")
    THUNDERSTORM,
    @SerializedName("slipperiness")
    SLIPPERINESS,
    @SerializedName("rain")
    RAIN,
    @SerializedName("snow")
    SNOW,
    @SerializedName("wind")
    WIND,
    @SerializedName("flood")
    FLOOD,
    @SerializedName("hail")
    HAIL,
    @SerializedName("fire")
    FIRE;

    /**
     * NONE falls through to 0, meaning no title resource.
     */
    fun getScreenTitle(): Int {
        return when(this) {
            FROST -> R.string.AlarmSettings_Frost_Title
            THUNDERSTORM -> R.string.AlarmSettings_Thunderstorm_Title
            SLIPPERINESS -> R.string.AlarmSettings_Slipperiness_Title
            RAIN -> R.string.AlarmSettings_Rain_Title
            SNOW -> R.string.AlarmSettings_Snow_Title
            WIND -> R.string.AlarmSettings_Wind_Title
            // FLOOD and FIRE take their titles from general and map strings rather than
            // AlarmSettings ones.
            FLOOD -> R.string.General_Flood
            HAIL -> R.string.AlarmSettings_Hail_Title
            FIRE -> R.string.Map_ForestFire_Title
            else -> 0
        }
    }

    fun isHail () = this == HAIL

    /**
     * Every type except NONE counts as valid. These nine are also the types in defaultWarnTypes.
     */
    fun isValidWarnType() = this == FROST || this == THUNDERSTORM || this == FIRE || this == SLIPPERINESS ||
            this == RAIN || this == SNOW || this == WIND || this == FLOOD || this == HAIL
}
