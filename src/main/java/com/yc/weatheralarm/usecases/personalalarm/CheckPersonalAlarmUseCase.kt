/*
 * Forwards a personal alarm id to the repository's checkPersonalAlarm and returns its Resource
 * result unchanged; the repository is fetched on every call.
 */
package com.yc.weatheralarm.usecases.personalalarm

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.util.InjectorUtils

class CheckPersonalAlarmUseCase {
    suspend operator fun invoke(personalAlarmId: Int): Resource<PersonalAlarm> {
        return InjectorUtils.getIPersonalAlarmRepository().checkPersonalAlarm(personalAlarmId)
    }
}
