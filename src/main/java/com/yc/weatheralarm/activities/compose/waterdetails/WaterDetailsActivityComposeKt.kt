/*
 * Holds the intent key for the station id and a helper that logs a "sponsor_open" analytics event
 * for the water-detail page.
 */
@file:JvmName("WaterDetailsActivityComposeKt")

package com.yc.weatheralarm.activities.compose.waterdetails

import android.app.Activity
import android.os.Bundle

import com.yc.weatheralarm.model.trackEvent
import com.yc.weatheralarm.sponsor.model.ISponsor

const val WATER_STATION_ID = "water_station_id"

fun trackSponsorClick(context: Activity, sponsor: ISponsor?) {
    // A null sponsor is still logged, with an empty sponsor name.
    val sponsorName = sponsor?.name ?: ""
    context.trackEvent(
        "sponsor_open", Bundle().apply {
            putString("app.linkpagename", "favorite_water_detail")
            putString("sponsor", sponsorName)
        }
    )
}
