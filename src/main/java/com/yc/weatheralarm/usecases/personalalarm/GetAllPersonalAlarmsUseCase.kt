/*
 * Fetches all personal alarms with one call to the repository's coroutine method and returns its
 * Resource of PersonalAlarmsResponse unchanged, with no filtering here.
 */
package com.yc.weatheralarm.usecases.personalalarm

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmsResponse
import com.yc.weatheralarm.util.InjectorUtils

class GetAllPersonalAlarmsUseCase {
    suspend operator fun invoke(): Resource<PersonalAlarmsResponse>{
        return InjectorUtils.getIPersonalAlarmRepository().getAllPersonalAlarmsCoroutine()
    }
}
