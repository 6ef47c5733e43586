/*
 * Reports whether a path has any alarm whose priority is not NORMAL. It returns false when alarms
 * is null.
 */
package com.yc.weatheralarm.view

import com.yc.weatheralarm.maps.DrawingPathWithAlarm
import com.yc.weatheralarm.model.AlarmPriority

fun DrawingPathWithAlarm.hasAlarmsWithHighPriority() =
    alarms?.any { it.alarmPriority != AlarmPriority.NORMAL } ?: false
