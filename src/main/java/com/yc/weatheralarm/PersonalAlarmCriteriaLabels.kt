/*
 * Builds the range text shown for personal alarm criteria, using the same rule in both functions:
 * a zero lower bound turns into an upper-limit label.
 */
package com.yc.weatheralarm

/**
 * Range label of a wind speed (km/h) or, with [isProbability], of a probability (%). A zero lower
 * bound reads as an upper limit, e.g. 0 and 20 give "< 20 km/h".
 */
fun getSeaWindSpeedLabel(begin: Number?, end: Number?, isProbability: Boolean = false): String {
    val unit = if (isProbability) "%" else "km/h"
    // For a probability, the numbers are cut to whole values. Example: 0.0 and 20.7 give "< 20 %".
    val from = if (isProbability) begin?.toInt() else begin
    val to = if (isProbability) end?.toInt() else end
    return if (begin?.toDouble() == 0.0) "< $to $unit" else "$from - $to $unit"
}

/**
 * Range label of a precipitation amount in mm; a zero lower bound reads as an upper limit, e.g. 0
 * and 5 give "< 5.0 mm".
 */
fun getPrecipitationAmountLabel(begin: Float, end: Float): String =
    if (begin == 0f) "< $end mm" else "$begin - $end mm"
