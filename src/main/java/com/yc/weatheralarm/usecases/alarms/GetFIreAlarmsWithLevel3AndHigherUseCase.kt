/*
 * Fetches fire alarms and keeps only those with priority above 2, copying the Resource so its
 * other fields stay as returned.
 */
package com.yc.weatheralarm.usecases.alarms

import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils

class GetFIreAlarmsWithLevel3AndHigherUseCase {
    suspend operator fun invoke(): Resource<Alarms> {
        val fireResponse =
            InjectorUtils.getAlarmRepository().getFireAlarms().let { resource ->
                resource.copy(
                    data = resource.data?.copy(
                        fireAlarms = resource.data?.fireAlarms?.filter { it.priority > 2 } ?: emptyList()
                    )
                )
            }

        return fireResponse

    }
}
