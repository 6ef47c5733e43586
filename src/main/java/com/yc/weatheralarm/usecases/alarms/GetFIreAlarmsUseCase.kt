/*
 * Returns the repository's fire alarms as the full Resource, unfiltered, unlike
 * GetFIreAlarmsWithLevel3AndHigherUseCase.
 */
package com.yc.weatheralarm.usecases.alarms

import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils

class GetFIreAlarmsUseCase {
    suspend operator fun invoke(): Resource<Alarms> {
        val fireResponse =
            InjectorUtils.getAlarmRepository().getFireAlarms()
        return fireResponse

    }
}
