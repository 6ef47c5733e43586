/*
 * Appends a percentage range to whatever the shared label already holds. With slash "/", 0 and 40
 * add "/ < 40 %", while 20 and 40 add "/ 20 - 40 %".
 */
package com.yc.weatheralarm.fragments.personal_alarms

import kotlin.jvm.internal.Ref

internal class PrecipitationSlashLabelSetter(private val precipitationLabel: Ref.ObjectRef<String>, private val slash: String) : (Int, Int) -> Unit {
    override fun invoke(min: Int, max: Int) {
        precipitationLabel.element += if (min == 0) {
            "$slash < $max %"
        } else "$slash $min - $max %"
    }
}
