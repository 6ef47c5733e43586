package com.yc.weatheralarm.fragments.personal_alarms

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.yc.weatheralarm.R.id as NavigationIds

/**
 * Holds only navigation actions and is never instantiated.
 */
class PersonalAlarmsTimeCriteriaFormFragmentDirections private constructor() {
  companion object {
    /**
     * The action takes no arguments.
     */
    fun actionCriteriaTimeFragmentToPersonalAlarmsSchedulerFragment(): NavDirections =
        ActionOnlyNavDirections(NavigationIds.action_criteriaTimeFragment_to_personalAlarmsSchedulerFragment)
  }
}
