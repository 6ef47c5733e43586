/*
 * Suspending wrapper that builds a new GetInfoAlarmsUseCase on each call and returns its Alarms
 * resource unchanged.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.usecases.alarms.GetInfoAlarmsUseCase

internal class InfoAlarmsFetch {
    suspend operator fun invoke(): Resource<Alarms> {
        return GetInfoAlarmsUseCase().invoke()
    }
}
