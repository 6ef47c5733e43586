/*
 * Fetches one personal alarm by id from the repository given by InjectorUtils and returns its
 * Resource unchanged, with no favorite attached here.
 */
package com.yc.weatheralarm.usecases.personalalarm

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.util.InjectorUtils

class GetPersonalAlarmUseCase {
    suspend operator fun invoke(personalAlarmId: Int): Resource<PersonalAlarm> {
        return InjectorUtils.getIPersonalAlarmRepository().getPersonalAlarmCoroutine(personalAlarmId)
    }
}
