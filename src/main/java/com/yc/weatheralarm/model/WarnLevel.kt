package com.yc.weatheralarm.model

import json.JsonFieldName

enum class WarnLevel {
    @JsonFieldName("off")
    OFF,
    @JsonFieldName("any")
    ANY,
    @JsonFieldName("severe")
    SEVERE;

    /**
     * The level is the declaration order (OFF 0, ANY 1, SEVERE 2), so reordering the constants
     * changes the stored values.
     */
    fun transformToLevel (): Int {
        return ordinal
    }
}
