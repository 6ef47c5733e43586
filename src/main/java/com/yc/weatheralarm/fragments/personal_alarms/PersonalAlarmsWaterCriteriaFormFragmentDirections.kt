package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.R

import androidx.navigation.ActionOnlyNavDirections as ActionOnly
import androidx.navigation.NavDirections as NavDirection

/**
 * Only holds factory methods and cannot be instantiated.
 */
class PersonalAlarmsWaterCriteriaFormFragmentDirections private constructor() {
  companion object {
    /**
     * A self-action takes no arguments, so the form is reopened without a water station.
     */
    fun actionPersonalAlarmWaterCriteriaFormFragmentSelf(): NavDirection =
        ActionOnly(R.id.action_personalAlarmWaterCriteriaFormFragment_self)
  }
}
