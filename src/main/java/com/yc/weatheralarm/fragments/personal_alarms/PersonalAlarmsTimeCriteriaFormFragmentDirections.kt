/*
 * Builds the navigation action that leads from the time criteria form to the personal alarms
 * scheduler screen.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.yc.weatheralarm.R

class PersonalAlarmsTimeCriteriaFormFragmentDirections private constructor() {
  companion object {
    fun actionCriteriaTimeFragmentToPersonalAlarmsSchedulerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_criteriaTimeFragment_to_personalAlarmsSchedulerFragment)
  }
}
