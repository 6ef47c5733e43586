/*
 * RxJava mapping step that picks the alarm whose id equals alarmId from a list, giving
 * InvalidAlarm.instance when none matches and the first match otherwise.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.serviceobjects.InvalidAlarm
import io.reactivex.rxjava3.functions.Function

internal class MeteoAlarmSelector(private val alarmId: Int) : Function<List<IAlarm>, IAlarm> {
    override fun apply(t: List<IAlarm>): IAlarm {
        return t.filter { it.id == alarmId }.firstOrNull() ?: InvalidAlarm.instance
    }
}
