/*
 * Converts quarter-hour "HH:mm" times to slider floats whose fraction is the minute share, and
 * maps a slider float back to its minute suffix.
 */
package com.yc.weatheralarm.util

// a time like 11:45 will be converted to
// e.g. 11.75
fun convertTimeToSliderValues(value: String): Float {
    // Expects a two-digit hour; "9:30" makes the substring "9:" and parsing throws.
    val hour = Integer.parseInt(value.substring(0, 2))

    val timeMinutes = value.substringAfter(":") // convert 11:45 -> 45
    // Other minutes fall to 0, so "11:10" gives 11.0.
    val minutes = if ("00" == timeMinutes) {
        0f
    } else if ("15" == timeMinutes) {
        0.25f
    } else if ("30" == timeMinutes) {
        0.5f
    } else if ("45" == timeMinutes) {
        0.75f
    } else 0f

    return hour + minutes
}

fun getMinutesValue(minutes: Float): String {
    // E.g. 11.6 leaves a rest of about 0.6, giving ":30".
    val rest = minutes - minutes.toInt()
    return when {
        (0f <= rest && rest <= 0.24f) -> ":00"
        (0.25f <= rest && rest <= 0.49f) -> ":15"
        (0.5f <= rest && rest <= 0.74f) -> ":30"
        (0.75f <= rest && rest <= 0.99f) -> ":45"
        else -> ":00"
    }
}
