/*
 * Stateless RxJava mapping step that unwraps a personal alarm resource and substitutes a
 * default-constructed PersonalAlarm when the resource has no data.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import io.reactivex.rxjava3.functions.Function

internal object PersonalAlarmOrDefault : Function<Resource<PersonalAlarm>, PersonalAlarm> {
    override fun apply(t: Resource<PersonalAlarm>): PersonalAlarm {
        return t.data ?: PersonalAlarm()
    }

}
