/*
 * Used as a flatMap step, it turns a personal alarm into a Single that errors when isEmpty() is
 * true and otherwise emits the same alarm unchanged.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

object DeepLinkPersonalAlarmMapper : Function<PersonalAlarm, SingleSource<out PersonalAlarm>> {
    override fun apply(personalAlarm: PersonalAlarm): SingleSource<out PersonalAlarm> {
        return if (personalAlarm.isEmpty()) {
            Single.error(Throwable("Error"))
        } else {
            Single.just(personalAlarm)
        }

    }
}
