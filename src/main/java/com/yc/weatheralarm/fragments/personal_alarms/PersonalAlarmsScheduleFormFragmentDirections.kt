/*
 * Supplies the argument-free navigation action from the schedule form to the name form as a
 * NavDirections value for the nav controller.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.yc.weatheralarm.R

public class PersonalAlarmsScheduleFormFragmentDirections private constructor() {
  public companion object {
    public fun actionPersonalAlarmsSchedulerFragmentToPersonalAlarmNameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personalAlarmsSchedulerFragment_to_personalAlarmNameFragment)
  }
}
