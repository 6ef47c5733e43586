/*
 * Groups the meteo, flood, info and forest-fire alarm lists parsed from JSON, and stamps the
 * object with its creation time. isStaleData uses that stamp to report whether the data is more
 * than five seconds old.
 */
package com.yc.weatheralarm.model

import java.util.concurrent.TimeUnit
import kotlin.math.abs

import com.google.gson.annotations.SerializedName

data class Alarms(
    @field:SerializedName("meteo_alarms")
    var meteoAlarms: List<Alarm> = mutableListOf(),
    @field:SerializedName("flood_alarms")
    var floodAlarms: List<WOFloodAlarm> = mutableListOf(),
    @field:SerializedName("info_alarms")
    var infoAlarms: List<Alarm> = mutableListOf(),
    @field:SerializedName("forest_fire_alarms")
    var fireAlarms: List<WOFireAlarm> = mutableListOf()
) : ParsedResult() {

    /**
     * Set once, when the instance is constructed.
     */
    private val requestTimestamp = System.currentTimeMillis()

    fun isStaleData(): Boolean {
        // abs makes a backwards clock change count as age too. For example, a difference of 6000
        // ms is more than 5000 ms, so the data is stale.
        return abs(System.currentTimeMillis() - requestTimestamp) > TimeUnit.SECONDS.toMillis(5L)
    }
}
