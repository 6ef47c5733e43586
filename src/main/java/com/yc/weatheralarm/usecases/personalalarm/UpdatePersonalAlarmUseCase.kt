/*
 * Updates the personal alarm with the given id from the request body by passing both to the
 * repository from InjectorUtils and returning its Resource unchanged.
 */
package com.yc.weatheralarm.usecases.personalalarm

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmRequest
import com.yc.weatheralarm.util.InjectorUtils

class UpdatePersonalAlarmUseCase {
    suspend operator fun invoke(
        id: Int,
        personalAlarm: PersonalAlarmRequest
    ): Resource<PersonalAlarm> {
        return InjectorUtils.getIPersonalAlarmRepository().updatePersonalAlarm(id, personalAlarm)
    }
}
