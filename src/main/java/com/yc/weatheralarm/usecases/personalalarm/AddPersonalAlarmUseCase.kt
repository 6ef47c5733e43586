/*
 * Creates a personal alarm by passing the request unchanged to the repository from InjectorUtils
 * and returning that repository's Resource result as is.
 */
package com.yc.weatheralarm.usecases.personalalarm

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmRequest
import com.yc.weatheralarm.util.InjectorUtils

class AddPersonalAlarmUseCase {
    suspend operator fun invoke(personalAlarm: PersonalAlarmRequest): Resource<PersonalAlarm> {
        return InjectorUtils.getIPersonalAlarmRepository().addPersonalAlarm(personalAlarm)
    }
}
