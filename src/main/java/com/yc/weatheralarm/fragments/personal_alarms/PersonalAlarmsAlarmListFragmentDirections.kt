/*
 * Builds the navigation requests that leave the personal alarm list screen, with one factory per
 * action in the companion. The two actions without arguments use ActionOnlyNavDirections. The
 * other two return data classes whose arguments getter packs the single value into a fresh Bundle
 * under a fixed key. A caller hands the returned NavDirections to the navigation controller, which
 * reads actionId and arguments from it.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.os.Parcelable
import com.yc.weatheralarm.R
import com.yc.weatheralarm.view.personal_alarms.TemplateType
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class PersonalAlarmsAlarmListFragmentDirections private constructor() {
    public companion object {
        public fun actionAlarmsOverviewFragmentToPersonalAlarmIntroFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_alarmsOverviewFragment_to_personalAlarmIntroFragment)

        public fun actionAlarmsOverviewFragmentToPersonalAlarmCriteriaFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_alarmsOverviewFragment_to_personalAlarmCriteriaFragment)

        public fun actionAlarmsOverviewFragmentToAlarmDetailsFragment(skipFetchingAlarm: Boolean =
                false): NavDirections = ActionAlarmsOverviewFragmentToAlarmDetailsFragment(skipFetchingAlarm)

        public fun
                actionPersonalAlarmsAlarmListFragmentToPersonalAlarmsPredefinedCriteriaFragment(templateType: TemplateType): NavDirections = ActionPersonalAlarmsAlarmListFragmentToPersonalAlarmsPredefinedCriteriaFragment(templateType)
    }

    public data class ActionAlarmsOverviewFragmentToAlarmDetailsFragment(
        public val skipFetchingAlarm: Boolean = false
    ) : NavDirections {
        public override val actionId: Int get() = R.id.action_alarmsOverviewFragment_to_alarmDetailsFragment

        /**
         * A new Bundle is built on each read, so changes made to a returned Bundle do not carry
         * over to the next read.
         */
        public override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("skipFetchingAlarm", this.skipFetchingAlarm)
            return result
        }
    }

    public data class ActionPersonalAlarmsAlarmListFragmentToPersonalAlarmsPredefinedCriteriaFragment(
        public val templateType: TemplateType
    ) : NavDirections {
        public override val actionId: Int get() =
                R.id.action_personalAlarmsAlarmListFragment_to_personalAlarmsPredefinedCriteriaFragment

        public override val arguments: Bundle get() {
            val result = Bundle()
            // This type check runs on every read of arguments. If TemplateType is an enum that
            // does not implement Parcelable, it takes the putSerializable branch, since every enum
            // is Serializable.
            if (Parcelable::class.java.isAssignableFrom(TemplateType::class.java)) {
                result.putParcelable("templateType", this.templateType as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(TemplateType::class.java)) {
                result.putSerializable("templateType", this.templateType as
                        java.io.Serializable)
            } else {
                // This is reached only when TemplateType is neither Parcelable nor Serializable.
                // In that case each read of arguments throws, while the factory call itself
                // succeeds.
                throw UnsupportedOperationException(TemplateType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
