package com.yc.weatheralarm.util.alarms

import com.yc.weatheralarm.model.Alarms

object AlarmsUtil {

    // Keeps only the first meteo alarm of each unique alarm, in order of appearance.
    fun uniqueAlarmsTransformer(alarms: Alarms?): Alarms? {
        // groupBy keeps keys in first-seen order and each group's items in input order, so first()
        // is the earliest alarm for that key. A null meteoAlarms list gives an empty list, but a
        // null input still returns null.
        val uniqueList = alarms?.meteoAlarms
            .orEmpty()
            .groupBy { it.uniqueAlarm }
            .entries
            .map { entry ->
                entry.value.first()
            }
        return alarms?.copy(meteoAlarms = uniqueList)
    }
}
