/*
 * Turns an "HH:mm" string into today's DateTime at that hour and minute, labelled with the given
 * zone.
 */
@file:JvmName("DateTimeUtilKt")

package com.yc.weatheralarm.util

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

fun String.formatRunTimeHoursMinutes(timeZone: String): DateTime {
    // HH only accepts hours 0 to 23, so 24:00 is parsed as 23:59.
    val dt = DateTimeFormat.forPattern("HH:mm")
        .parseDateTime(if (this == "24:00") "23:59" else this)

    return DateTime.now()
        .withHourOfDay(dt.hourOfDay)
        .withMinuteOfHour(dt.minuteOfHour)
        .withZoneRetainFields(DateTimeZone.forID(timeZone))
}
