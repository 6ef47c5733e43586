/*
 * Suspending wrapper that returns the IAlarm list from a new GetAllAlarmsUseCase on each call.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.usecases.alarms.GetAllAlarmsUseCase

internal class MeteoAlarmsFetch {
    suspend operator fun invoke(): List<IAlarm> {
        return GetAllAlarmsUseCase().invoke()
    }
}
