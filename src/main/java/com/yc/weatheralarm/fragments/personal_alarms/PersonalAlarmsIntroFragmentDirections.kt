/*
 * Supplies the navigation action that takes the intro screen to the criteria screen.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class PersonalAlarmsIntroFragmentDirections private constructor() {
    companion object {
        /**
         * Carries no arguments, only the action id from the navigation graph.
         */
        fun actionPersonalAlarmIntroFragmentToPersonalAlarmCriteriaFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_personalAlarmIntroFragment_to_personalAlarmCriteriaFragment)
    }
}
