/*
 * Passes the repository's flood alarms through unchanged as a Resource; callers read data, which
 * may be null, for the alarm list.
 */
package com.yc.weatheralarm.usecases.alarms

import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils

class GetFloodAlarmsUseCase {

    suspend operator fun invoke(): Resource<Alarms> {
        val floodResponse =
            InjectorUtils.getAlarmRepository().getFloodAlarms()
        return floodResponse
    }
}
