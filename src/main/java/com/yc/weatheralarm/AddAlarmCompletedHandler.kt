/*
 * Runs after an alarm is added and navigates back by popping the back stack to the alarm list
 * destination.
 */
package com.yc.weatheralarm

import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import androidx.navigation.fragment.NavHostFragment

class AddAlarmCompletedHandler(
    private val fragment: PersonalAlarmsTemplateCriteriaSceneFragment,
) : (PersonalAlarm) -> Unit {
    override fun invoke(it: PersonalAlarm) {
        NavHostFragment.findNavController(fragment).popBackStack(
            R.id.personalAlarmsAlarmListFragment,
            false
        )
    }
}
