/*
 * Writes a precipitation range label into a shared reference. For example, 0 and 2.5 give "< 2.5
 * mm ", while 1.0 and 2.5 give "1.0 - 2.5 mm ".
 */
package com.yc.weatheralarm.fragments.personal_alarms

import kotlin.jvm.internal.Ref

internal class PrecipitationLabelSetter(private val precipitationLabel: Ref.ObjectRef<String>) : (Float, Float) -> Unit {
    override fun invoke(min: Float, max: Float) {
        precipitationLabel.element = if (min == 0f) {
            "< ${max} mm "
        } else "$min - $max mm "
    }
}
