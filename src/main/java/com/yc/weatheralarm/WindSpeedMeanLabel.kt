package com.yc.weatheralarm

import kotlin.jvm.internal.Ref

/**
 * Sets the mean wind label from the strengthBegin and strengthEnd given to the constructor. For
 * example, 0 and 20 give "< 20 km/h", and 5 and 20 give "5 - 20 km/h".
 */
class WindSpeedMeanLabel(
    private val windStrength: Ref.ObjectRef<String>,
    private val strengthBegin: Int?,
    private val strengthEnd: Int?,
) : (Int, Int) -> Unit {
    override fun invoke(begin: Int, end: Int) {
        windStrength.element = if (strengthBegin == 0) "< $strengthEnd km/h"
        else "$strengthBegin - $strengthEnd km/h"
    }
}
