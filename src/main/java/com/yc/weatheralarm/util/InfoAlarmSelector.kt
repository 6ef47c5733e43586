package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.serviceobjects.InvalidAlarm
import pm.o_2

/**
 * The first alarm with a matching id wins; no match gives InvalidAlarm.instance.
 */
internal class InfoAlarmSelector(private val alarmId: Int) : o_2<List<IAlarm>, IAlarm> {
    override fun apply(t: List<IAlarm>): IAlarm {
        return t.filter { it.id == alarmId }.firstOrNull() ?: InvalidAlarm.instance
    }
}
