/*
 * On a successful load, stores the alarm on the fragment and then redraws, so the alarm is already
 * assigned when updateUI runs.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm

internal class PersonalAlarmLoadedCallback(private val fragment: PersonalAlarmsAlarmDetailFragment) : (PersonalAlarm) -> Unit {
    override fun invoke(it: PersonalAlarm) {
        fragment.personalAlarm = it
        fragment.updateUI()
    }
}
