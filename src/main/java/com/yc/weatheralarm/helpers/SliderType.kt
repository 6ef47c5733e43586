/*
 * Lists the kinds of alarm slider. A few kinds map to weather-condition strings or to a WarnType,
 * and every other kind maps to an empty string or WarnType.NONE.
 */
package com.yc.weatheralarm.helpers

import com.yc.weatheralarm.model.WarnType

enum class SliderType {
    TEMPERATURE, WINDSPEED, WINDMAX, RAINAMOUNT, RAINPROBABILITY, PERIOD, PRECIPITATION,
    WIND, SUNSHINE, MOONPHASE, LAKETEMPERATURE, FOG, CLEARSKY, THUNDERSTORM,
    WATERDISCHARGE, WATERLEVEL;

    fun toWeatherConditionType() = when (this) {
        FOG -> "fog"
        CLEARSKY -> "clear_sky"
        THUNDERSTORM -> "thunderstorm"
        else -> ""
    }

    fun toWarnType() = when (this) {
        WINDSPEED, WINDMAX -> WarnType.WIND
        RAINAMOUNT, RAINPROBABILITY -> WarnType.RAIN
        else -> WarnType.NONE
    }
}
