/*
 * Looks up one alarm by id, picking the repository call from the alarm type. It returns only the
 * resource's data, so its status and message are dropped.
 */
package com.yc.weatheralarm.usecases.alarms

import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.util.InjectorUtils

class GetAlarmForIdAndType {
    suspend operator fun invoke(alarmId: Int, alarmType: AlarmType): IAlarm? {
        // Any other alarm type yields null without a repository call.
        return when(alarmType) {
            AlarmType.METEO -> {
                val resource = InjectorUtils.getAlarmRepository().getHailMeteoAlarmsForId(alarmId)
                resource.data
            }
            AlarmType.FLOOD -> {
                val resource = InjectorUtils.getAlarmRepository().getFloodAlarmForId(alarmId)
                resource.data
            }
            AlarmType.FIRE -> {
                val resource =  InjectorUtils.getAlarmRepository().getFireAlarmForId(alarmId)
                resource.data
            }
            else -> {
                null
            }
        }
    }
}
