/*
 * Formats a panorama time as HH:mm, taking the hour in the given zone, Zurich by default, and the
 * minute in the time's own zone.
 */
package com.yc.weatheralarm.util

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object PanoramaRoundshotHelper {

    fun getHoursMinutesFormat(
        panoramaTime: DateTime,
        timeZone: String = "Europe/Zurich"
    ): String {
        return "${panoramaTime.withZone(
            DateTimeZone.forID(timeZone))
            .toString("HH")}:${panoramaTime.toString("mm")}"
    }
}
