/*
 * Runs when adding an alarm fails and has the fragment show its error dialog.
 */
package com.yc.weatheralarm

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm

class AddAlarmFailureHandler(
    private val fragment: PersonalAlarmsTemplateCriteriaSceneFragment,
) : (Resource<PersonalAlarm>) -> Unit {
    override fun invoke(it: Resource<PersonalAlarm>) {
        fragment.showErrorDialog()
    }
}
