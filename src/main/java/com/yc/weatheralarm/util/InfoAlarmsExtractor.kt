package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.Resource
import pm.o_2

/**
 * Missing data or a null info list becomes an empty list, never null.
 */
internal object InfoAlarmsExtractor : o_2<Resource<Alarms>, List<Alarm>> {
    override fun apply(it: Resource<Alarms>): List<Alarm> {
        return it.data?.infoAlarms ?: listOf()
    }
}
