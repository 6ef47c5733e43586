/*
 * Handles a failed personal alarm load by showing the no-connection dialog. This happens only when
 * the host is a PersonalAlarmsActivity; otherwise, or when detached, nothing happens.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm

internal class PersonalAlarmLoadFailureHandler(private val fragment: PersonalAlarmsAlarmDetailFragment) : (Resource<PersonalAlarm>) -> Unit {
    override fun invoke(it: Resource<PersonalAlarm>) {
        (fragment.activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
    }
}
