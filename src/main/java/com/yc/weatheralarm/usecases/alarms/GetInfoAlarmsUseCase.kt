/*
 * Loads info alarms: the whole set by default, or only the one matching alarmId when fromCache is
 * true.
 */
package com.yc.weatheralarm.usecases.alarms

import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils

class GetInfoAlarmsUseCase {
    /**
     * alarmId is used only when fromCache is true.
     */
    suspend operator fun invoke(alarmId: Int = -1, fromCache: Boolean = false): Resource<Alarms> {
        return if (fromCache) {
            InjectorUtils.getAlarmRepository().getInfoAlarmForIdCoroutine(alarmId)
        } else
            InjectorUtils.getAlarmRepository().getInfoAlarmsCoroutine()
    }
}
