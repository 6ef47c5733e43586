/*
 * Contract the alarm rows use to report taps and switch toggles.
 */
package com.yc.weatheralarm.helpers

import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm

interface PersonalAlarmsListAdapterCallback {
    fun personalAlarmOnClick(personalAlarm: PersonalAlarm)
    fun enablePersonalAlarm(enableAlarm: Boolean, personalAlarm: PersonalAlarm?)
}
