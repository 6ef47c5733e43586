/*
 * Writes the same wind speed range format into a shared reference. For example, 0 and 20 give "<
 * 20 km/h", while 5 and 20 give "5 - 20 km/h".
 */
package com.yc.weatheralarm.fragments.personal_alarms

import kotlin.jvm.internal.Ref

internal class WindSpeedMeanCriteriaSetter(private val windStrength: Ref.ObjectRef<String>) : (Int, Int) -> Unit {
    override fun invoke(min: Int, max: Int) {
        windStrength.element = if (min == 0) {
            "< ".plus(max).plus(" km/h")
        } else "$min - $max km/h"
    }
}
