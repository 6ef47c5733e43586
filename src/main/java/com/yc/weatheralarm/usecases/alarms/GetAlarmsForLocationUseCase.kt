/*
 * Gathers the still-active alarms for one point of interest. It runs three loads concurrently,
 * then merges them into one success resource, or fails as a whole. Meteo and flood alarms come
 * straight from the repository, and fire alarms come through
 * GetFIreAlarmsWithLevel3AndHigherUseCase.
 */
package com.yc.weatheralarm.usecases.alarms

import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.getAlarmsForPoi
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.WOFireAlarm
import com.yc.weatheralarm.model.WOFloodAlarm
import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.util.InjectorUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

//GetAlarmsForLocationUseCase extracts alarm for location from repositories
//all alarms are loaded and then filtered by poiId
class GetAlarmsForLocationUseCase {
    suspend operator fun invoke(poiId: Int): Resource<List<IAlarm>> {
        val listToRet = mutableListOf<IAlarm>()
        return coroutineScope {
            val asyncMeteo = async {
                InjectorUtils.getAlarmRepository().getHailMeteoAlarms()
            }
            val asyncFlood = async {
                InjectorUtils.getAlarmRepository().getFloodAlarms()
            }
            val asyncFire = async {
                GetFIreAlarmsWithLevel3AndHigherUseCase().invoke()
            }
            // All three loads start before any await, so they overlap.
            val resourceMeteo = asyncMeteo.await()
            val resourceFlood = asyncFlood.await()
            val resourceFire = asyncFire.await()

            // An error from any one source discards the others, giving an error with an empty list
            // rather than partial results.
            if (resourceMeteo.status == Status.ERROR || resourceFlood.status == Status.ERROR || resourceFire.status == Status.ERROR) {
                return@coroutineScope Resource.error<List<IAlarm>>("GetAlarmForLocationUseCase returned error", listOf())
            }

            // getAlarmsForPoi is called without a safe call on a possibly null list, so it must
            // accept a nullable receiver; isStillActive then filters the matches.
            listToRet.addAll(
                    resourceFlood.data?.floodAlarms.getAlarmsForPoi(poiId).filter { alarm -> (alarm as WOFloodAlarm).isStillActive() }
            )
            listToRet.addAll(
                    resourceMeteo.data?.meteoAlarms.getAlarmsForPoi(poiId).filter { alarm -> (alarm as Alarm).isStillActive() }
            )
            listToRet.addAll(
                    resourceFire.data?.fireAlarms.getAlarmsForPoi(poiId).filter { alarm -> (alarm as WOFireAlarm).isStillActive() }
            )
            // The result lists flood, then meteo, then fire alarms.
            return@coroutineScope Resource.success(listToRet)
        }
    }
}
