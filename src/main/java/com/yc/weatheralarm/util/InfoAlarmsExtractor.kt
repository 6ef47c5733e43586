/*
 * Stateless RxJava mapping step that pulls the info alarms out of an Alarms resource, giving an
 * empty list when the data or its infoAlarms is null.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Function

internal object InfoAlarmsExtractor : Function<Resource<Alarms>, List<Alarm>> {
    override fun apply(it: Resource<Alarms>): List<Alarm> {
        return it.data?.infoAlarms ?: listOf()
    }
}
