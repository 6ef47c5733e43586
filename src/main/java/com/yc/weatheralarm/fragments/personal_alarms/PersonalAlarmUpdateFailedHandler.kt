/*
 * Callback for a failed personal alarm update that calls the detail fragment's switch and checkbox
 * methods, passing on which field was updated, then shows a no-connection dialog.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm

internal class PersonalAlarmUpdateFailedHandler(
    val fragment: PersonalAlarmsAlarmDetailFragment,
    val updatePushField: Boolean,
) : (Resource<PersonalAlarm>) -> Unit {

    override fun invoke(resource: Resource<PersonalAlarm>) {
        fragment.apply {
            handleSwitchesWhileWsInProgress(true)
            resetCheckBoxesIfUpdateFailed(updatePushField)
            (activity as? PersonalAlarmsActivity)?.showNoConnectionDialog()
        }
    }
}
