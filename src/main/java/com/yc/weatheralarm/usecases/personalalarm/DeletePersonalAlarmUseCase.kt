/*
 * Deletes by id through the repository's deletePersonalAlarm and returns its Resource of a raw
 * OkHttp response body unchanged.
 */
package com.yc.weatheralarm.usecases.personalalarm

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import okhttp3.ResponseBody

class DeletePersonalAlarmUseCase {
    suspend operator fun invoke(id: Int): Resource<out ResponseBody>{
        return InjectorUtils.getIPersonalAlarmRepository().deletePersonalAlarm(id)
    }
}
