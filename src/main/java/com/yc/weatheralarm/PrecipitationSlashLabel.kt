package com.yc.weatheralarm

import kotlin.jvm.internal.Ref

/**
 * Appends a percentage range after the slash text to the shared ref instead of replacing its
 * contents. For example, begin 0 and end 40 append the slash followed by " < 40 %".
 */
class PrecipitationSlashLabel(
    private val perFul: Ref.ObjectRef<String>,
    private val slash: String,
) : (Int, Int) -> Unit {
    override fun invoke(begin: Int, end: Int) {
        if (begin == 0) perFul.element += "$slash < $end %"
        else perFul.element += "$slash $begin - $end %"

    }
}
