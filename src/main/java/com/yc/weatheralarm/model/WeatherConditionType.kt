/*
 * Maps weather condition strings in JSON to constants through Gson names; an empty string reads as
 * NONE.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

enum class WeatherConditionType {
    @SerializedName("") NONE,
    @SerializedName("fog") FOG,
    @SerializedName("thunderstorm") THUNDERSTORM,
    @SerializedName("clear_sky") CLEAR_SKY
}
