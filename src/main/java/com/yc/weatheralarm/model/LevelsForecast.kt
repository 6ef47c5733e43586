/*
 * Gson result listing forecasts per zoom level, stamped with its creation time so callers can
 * decide when to fetch again.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.Constants
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import kotlin.math.abs

data class LevelsForecast(@field:SerializedName("levels") val levels: List<LevelForecast> = listOf()) :
    ParsedResult() {
    private val requestTimestamp: Long

    companion object {
        private const val serialVersionUID = 6925809068329166425L
    }

    init {
        requestTimestamp = System.currentTimeMillis()
    }

    /**
     * Stale when there are no levels, or when more than PARAM_TIME_FOR_REFRESH_FAVORITES_SEC
     * seconds separate now from creation; abs makes a clock set back by more than that span count
     * as stale too.
     */
    fun isStaleData(): Boolean {
        if (levels.isEmpty() ||
            abs(System.currentTimeMillis() - requestTimestamp) > TimeUnit.SECONDS.toMillis(
                Constants.PARAM_TIME_FOR_REFRESH_FAVORITES_SEC.toLong()
            )
        ) {
            return true
        }
        return false
    }
}
