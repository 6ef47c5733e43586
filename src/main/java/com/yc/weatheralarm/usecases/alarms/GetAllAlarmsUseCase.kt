/*
 * Fetches hail/meteo, flood and fire alarms from the alarm repository at the same time and joins
 * them into one list. Fire alarms are limited to priority above 2. An RxJava wrapper gives the
 * same result as an Observable.
 */
package com.yc.weatheralarm.usecases.alarms

import kotlinx.coroutines.rx3.rxSingle
import android.util.Log
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import io.reactivex.rxjava3.core.Observable

class GetAllAlarmsUseCase {

    suspend operator fun invoke(): List<IAlarm> {
        val time = System.currentTimeMillis()
        val list = emptyList<IAlarm>()
        // coroutineScope returns only after all three async fetches finish; if one throws, the
        // others are cancelled and the exception propagates.
        return coroutineScope {

            val meteoResponse =
                async { InjectorUtils.getAlarmRepository().getHailMeteoAlarms() }
            val floodResponse = async { InjectorUtils.getAlarmRepository().getFloodAlarms() }
            val fireResponse = async {
                GetFIreAlarmsWithLevel3AndHigherUseCase().invoke()
            }

            // A response whose data is null adds an empty list rather than stopping the merge.
            val meteoAlarms = meteoResponse.await().data?.meteoAlarms ?: emptyList()
            val floodAlarms = floodResponse.await().data?.floodAlarms ?: emptyList()
            val fireAlarms = fireResponse.await().data?.fireAlarms ?: emptyList()

            Log.e("TIME1234", "getAlarmsDataCoroutine finished in ${System.currentTimeMillis() - time}")
            // The result is ordered meteo first, then flood, then fire.
            meteoAlarms + floodAlarms + fireAlarms
        }
    }

    object Observables {
        fun getAsObservable(): Observable<List<IAlarm>> {
            // rxSingle runs a new use case on each subscription, emits one list and completes.
            val observable = rxSingle {
                GetAllAlarmsUseCase().invoke()
            }.toObservable()
            return observable
        }
    }
}
