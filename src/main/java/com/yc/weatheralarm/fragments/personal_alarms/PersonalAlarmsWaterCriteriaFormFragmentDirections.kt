package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.R

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Only holds factory methods and cannot be instantiated.
 */
class PersonalAlarmsWaterCriteriaFormFragmentDirections private constructor() {
  companion object {
    /**
     * The action (named _self) takes no arguments; the nav graph leads it on to the time criteria form.
     */
    fun actionPersonalAlarmWaterCriteriaFormFragmentSelf(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personalAlarmWaterCriteriaFormFragment_self)
  }
}
