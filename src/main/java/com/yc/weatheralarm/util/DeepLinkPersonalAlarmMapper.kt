package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import mm.RxObservable
import mm.RxSingleSource
import pm.Function6

/**
 * Turns an empty alarm into a failed stream, so downstream steps only ever receive an alarm with
 * content.
 */
object DeepLinkPersonalAlarmMapper : Function6<PersonalAlarm, RxSingleSource<out PersonalAlarm>> {
    override fun apply(personalAlarm: PersonalAlarm): RxSingleSource<out PersonalAlarm> {
        return if (personalAlarm.isEmpty()) {
            // The error carries only the text "Error"; callers cannot tell causes apart.
            RxObservable.error(Throwable("Error"))
        } else {
            RxObservable.just(personalAlarm)
        }

    }
}
