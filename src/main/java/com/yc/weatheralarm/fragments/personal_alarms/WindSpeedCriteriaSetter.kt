/*
 * Writes a wind speed range label into a shared reference. For example, 0 and 30 give "< 30 km/h",
 * while 10 and 30 give "10 - 30 km/h".
 */
package com.yc.weatheralarm.fragments.personal_alarms

import kotlin.jvm.internal.Ref

internal class WindSpeedCriteriaSetter(private val windStrength: Ref.ObjectRef<String>) : (Int, Int) -> Unit {
    override fun invoke(min: Int, max: Int) {
        windStrength.element = if (min == 0) {
            "< ".plus(max).plus(" km/h")
        } else "$min - $max km/h"
    }
}
