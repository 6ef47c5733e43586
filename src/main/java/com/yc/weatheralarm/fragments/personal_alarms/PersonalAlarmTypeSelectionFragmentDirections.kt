/*
 * Builds the navigation actions that leave the personal alarm type selection screen, each pairing
 * a fixed action ID with an argument Bundle. The class cannot be instantiated; callers use the
 * companion factory functions, which return the action objects typed as NavDirections for a
 * NavController. The Bundle keys must match the keys the destination screens read.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import java.io.Serializable

class PersonalAlarmTypeSelectionFragmentDirections private constructor() {
  data class ActionPersonalAlarmTypeSelectionFragmentToPersonalAlarmWaterCriteriaFormFragment(
    val waterStation: WaterMeasurementsResponse? = null
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_personalAlarmTypeSelectionFragment_to_personalAlarmWaterCriteriaFormFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read. waterStation is written even when null, as long as
        // its class is Parcelable or Serializable.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          result.putParcelable("waterStation", this.waterStation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          result.putSerializable("waterStation", this.waterStation as Serializable?)
        }
        return result
      }
  }

  data class ActionPersonalAlarmTypeSelectionFragmentToPersonalAlarmsForecastCriteriaFormFragment(
    val templateType: String?,
    val shouldNavigateToWaterWhenEditing: Boolean = false,
    val waterStation: WaterMeasurementsResponse? = null
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_personalAlarmTypeSelectionFragment_to_personalAlarmsForecastCriteriaFormFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // All three keys are written every time, so the destination receives templateType and the
        // flag even at their null and false defaults.
        result.putString("templateType", this.templateType)
        result.putBoolean("shouldNavigateToWaterWhenEditing",
            this.shouldNavigateToWaterWhenEditing)
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          result.putParcelable("waterStation", this.waterStation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          result.putSerializable("waterStation", this.waterStation as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * The defaults mirror the data class constructors, so calling this with no waterStation passes
     * null.
     */
    fun actionPersonalAlarmTypeSelectionFragmentToPersonalAlarmWaterCriteriaFormFragment(
      waterStation: WaterMeasurementsResponse? = null
    ): NavDirections =
        ActionPersonalAlarmTypeSelectionFragmentToPersonalAlarmWaterCriteriaFormFragment(waterStation)

    /**
     * templateType has no default and must be passed, even if null.
     */
    fun actionPersonalAlarmTypeSelectionFragmentToPersonalAlarmsForecastCriteriaFormFragment(
      templateType: String?,
      shouldNavigateToWaterWhenEditing: Boolean = false,
      waterStation: WaterMeasurementsResponse? = null
    ): NavDirections =
        ActionPersonalAlarmTypeSelectionFragmentToPersonalAlarmsForecastCriteriaFormFragment(templateType,
        shouldNavigateToWaterWhenEditing, waterStation)
  }
}
