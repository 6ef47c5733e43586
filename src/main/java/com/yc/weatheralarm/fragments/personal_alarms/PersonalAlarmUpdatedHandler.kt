/*
 * Callback for a successful personal alarm update that saves state on the detail fragment and
 * stores the returned alarm there.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm

internal class PersonalAlarmUpdatedHandler(
    val fragment: PersonalAlarmsAlarmDetailFragment,
    val updatePushField: Boolean,
) : (PersonalAlarm) -> Unit {

    override fun invoke(updatedPersonalAlarm: PersonalAlarm) {
        fragment.apply {
            // The save comes before the assignment below, so it runs while the fragment still
            // holds the previous alarm.
            saveUpdateState()
            personalAlarm = updatedPersonalAlarm
            // Non-push updates refresh matching days with animations; push-field updates call the
            // switch handler instead.
            if (!updatePushField) {
                refreshMatchingDaysUiWithAnimations(updatedPersonalAlarm)
            } else {
                handleSwitchesWhileWsInProgress(true)
            }
        }
    }
}
