/*
 * RxJava mapping step that picks the fire alarm whose id equals the alarmId given at construction
 * from a loaded Alarms resource.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.InvalidAlarm
import io.reactivex.rxjava3.functions.Function

internal class FireAlarmSelector(private val alarmId: Int) : Function<Resource<Alarms>, IAlarm> {
    override fun apply(t: Resource<Alarms>): IAlarm {
        // Null data, a null fireAlarms list or no match all give InvalidAlarm.instance, and with
        // duplicate ids the first match wins.
        return t.data
            ?.fireAlarms
            ?.filter { it.id == alarmId }
            ?.firstOrNull() ?: InvalidAlarm.instance
    }
}
