package com.yc.weatheralarm.model

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Kept so the JSON names still map to these constants after shrinking.
 */
@Keep
enum class LunarPhase {
    @JsonFieldName("new_moon") NEW_MOON,
    @JsonFieldName("waxing") WAXING,
    @JsonFieldName("full_moon") FULL_MOON,
    @JsonFieldName("waning") WANING;

    /**
     * True only for FULL_MOON and WANING.
     */
    fun shouldUseWhiteAssets(): Boolean {
        return this == FULL_MOON || this == WANING
    }

}
