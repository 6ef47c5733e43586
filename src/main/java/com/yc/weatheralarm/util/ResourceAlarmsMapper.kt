/*
 * Unwraps an alarm-list resource to its data through a cast. A resource whose data is null makes
 * the cast throw.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Function

object ResourceAlarmsMapper : Function<Resource<List<IAlarm>>, List<IAlarm>> {
    override fun apply(it: Resource<List<IAlarm>>): List<IAlarm> {
        return it.data as List<IAlarm>
    }
}
