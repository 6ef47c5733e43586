package com.yc.weatheralarm.model

import json.JsonFieldName

enum class WeatherConditionType {
    /**
     * The empty name maps an empty condition string to NONE.
     */
    @JsonFieldName("") NONE,
    @JsonFieldName("fog") FOG,
    @JsonFieldName("thunderstorm") THUNDERSTORM,
    @JsonFieldName("clear_sky") CLEAR_SKY
}
