package com.yc.weatheralarm

import kotlin.jvm.internal.Ref

/**
 * Writes a precipitation label into the shared ref. Begin 0 and end 5 give "< 5.0 mm", and begin 2
 * and end 5 give "2.0 - 5.0 mm ".
 */
class PrecipitationRangeLabel(private val perFul: Ref.ObjectRef<String>) : (Float, Float) -> Unit {
    override fun invoke(begin: Float, end: Float) {
        perFul.element = if (begin == 0f) "< $end mm"
        else "$begin - $end mm "
    }
}
