/*
 * Fetches meteo and flood alarms at the same time and returns them as one list, with meteo alarms
 * first; a source whose resource carries no data adds nothing.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import android.util.Log
import com.yc.weatheralarm.model.Alarms
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetAlarmsDataCoroutine {

    suspend operator fun invoke(): List<IAlarm> =
        coroutineScope {

            val time = System.currentTimeMillis()

            // Both async blocks start before either await, so the two repository calls overlap; if
            // one throws, coroutineScope cancels the other and rethrows.
            val deferredMeteoAlarms: Deferred<Resource<Alarms>> = async {
                InjectorUtils.weatherDataRepository.getMeteoAlarmsCoroutine()
            }

            val deferredFloodAlarms: Deferred<Resource<Alarms>> = async {
                InjectorUtils.weatherDataRepository.getFloodAlarmsCoroutine()
            }

            val waitDeferredMeteoAlarms: Resource<Alarms> = deferredMeteoAlarms.await()
            val waitDeferredFloodAlarms: Resource<Alarms> = deferredFloodAlarms.await()

            // A null data falls back to an empty list rather than failing.
            val meteoAlarms: List<IAlarm> = waitDeferredMeteoAlarms.data?.meteoAlarms ?: emptyList()
            val floodAlarms: List<IAlarm> = waitDeferredFloodAlarms.data?.floodAlarms ?: emptyList()

            // Logs the elapsed milliseconds for both fetches.
            Log.e("TIME1234", "getAlarmsDataCoroutine finished in ${System.currentTimeMillis() - time}")

            return@coroutineScope meteoAlarms + floodAlarms
        }
}
