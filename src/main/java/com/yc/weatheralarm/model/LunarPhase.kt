/*
 * Maps moon phase strings from JSON to constants and tells which phases take white assets.
 */
package com.yc.weatheralarm.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class LunarPhase {
    @SerializedName("new_moon") NEW_MOON,
    @SerializedName("waxing") WAXING,
    @SerializedName("full_moon") FULL_MOON,
    @SerializedName("waning") WANING;

    /**
     * True only for FULL_MOON and WANING.
     */
    fun shouldUseWhiteAssets(): Boolean {
        return this == FULL_MOON || this == WANING
    }

}
