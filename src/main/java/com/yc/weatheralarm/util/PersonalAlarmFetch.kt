/*
 * Suspending wrapper that loads the personal alarm for the id fixed at construction through a new
 * GetPersonalAlarmUseCase on each call.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.usecases.personalalarm.GetPersonalAlarmUseCase

internal class PersonalAlarmFetch(private val alarmId: Int) {
    suspend operator fun invoke(): Resource<PersonalAlarm> {
        return GetPersonalAlarmUseCase().invoke(alarmId)
    }
}
