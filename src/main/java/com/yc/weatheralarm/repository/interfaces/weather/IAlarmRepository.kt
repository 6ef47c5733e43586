/*
 * Declares fetches of fire, flood, hail and meteo, and info alarms, each as a full list or a
 * single entry by id. Single fire, flood and hail lookups may wrap a null IAlarm.
 */
package com.yc.weatheralarm.repository.interfaces.weather

import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.getUserGroup
import com.yc.weatheralarm.util.InjectorUtils

interface IAlarmRepository {

    suspend fun getFireAlarmForId(alarmId: Int): Resource<IAlarm?>

    suspend fun getFireAlarms(): Resource<Alarms>

    suspend fun getFloodAlarmForId(alarmId: Int): Resource<IAlarm?>

    suspend fun getFloodAlarms(): Resource<Alarms>

    suspend fun getHailMeteoAlarmsForId(alarmId: Int): Resource<IAlarm?>

    suspend fun getHailMeteoAlarms(): Resource<Alarms>

    /**
     * group defaults to the user group read from the current session at each call, and may be
     * null.
     */
    suspend fun getInfoAlarmForIdCoroutine(
        alarmId: Int,
        group: Int? = InjectorUtils.getSession().getUserGroup()
    ):Resource<Alarms>

    suspend fun getInfoAlarmsCoroutine(
        group: Int? = InjectorUtils.getSession().getUserGroup()
    ):Resource<Alarms>

}
