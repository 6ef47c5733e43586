/*
 * Builds the two navigation requests that leave the forecast criteria form. One is a plain move to
 * the time criteria screen. The other is a move to the water criteria form that may carry a water
 * station. That second request is a data class whose arguments getter writes waterStation into a
 * fresh Bundle as Parcelable or Serializable, chosen by a run-time check of
 * WaterMeasurementsResponse.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.os.Parcelable
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class PersonalAlarmsForecastCriteriaFormFragmentDirections private
        constructor() {
    public companion object {
        public fun
                actionCriteriaForecastFragmentToCriteriaTimeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_criteriaForecastFragment_to_criteriaTimeFragment)

        public fun
                /**
                 * Omitting waterStation sends null, which is still written under the key whenever
                 * one of the two branches applies.
                 */
                actionPersonalAlarmsForecastCriteriaFormFragmentToPersonalAlarmWaterCriteriaFormFragment(waterStation: WaterMeasurementsResponse? = null): NavDirections = ActionPersonalAlarmsForecastCriteriaFormFragmentToPersonalAlarmWaterCriteriaFormFragment(waterStation)
    }

    public data class
            ActionPersonalAlarmsForecastCriteriaFormFragmentToPersonalAlarmWaterCriteriaFormFragment(
        public val waterStation: WaterMeasurementsResponse? = null
    ) : NavDirections {
        public override val actionId: Int get() =
                R.id.action_personalAlarmsForecastCriteriaFormFragment_to_personalAlarmWaterCriteriaFormFragment

        public override val arguments: Bundle get() {
            val result = Bundle()
            // When neither interface is implemented, nothing is written and the Bundle stays
            // empty, with no exception thrown.
            if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
                result.putParcelable("waterStation", this.waterStation as Parcelable?)
            } else if (java.io.Serializable::class.java.isAssignableFrom(
                            WaterMeasurementsResponse::class.java
                    )
            ) {
                result.putSerializable("waterStation", this.waterStation as
                        java.io.Serializable?)
            }
            return result
        }
    }
}
