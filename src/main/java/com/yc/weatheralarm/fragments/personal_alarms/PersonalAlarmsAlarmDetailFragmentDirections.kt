/*
 * Builds navigation actions that leave the alarm detail screen. Each nested data class pairs a
 * navigation action id with an arguments Bundle, and the companion functions create them with the
 * same defaults. The Bundle is packed in each arguments getter, so a new one is built on every
 * read. The water station is stored as Parcelable or Serializable, depending on which interface
 * its class implements.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import java.io.Serializable

/**
 * It holds no state, and the private constructor prevents instances.
 */
public class PersonalAlarmsAlarmDetailFragmentDirections private constructor() {
  public data class ActionPersonalAlarmsAlarmDetailFragmentToPersonalAlarmTypeSelectionFragment(
    public val templateType: String?,
    public val waterStation: WaterMeasurementsResponse? = null
  ) : NavDirections {
    /**
     * Resource id of the navigation-graph action that this direction triggers.
     */
    public override val actionId: Int =
        R.id.action_personalAlarmsAlarmDetailFragment_to_personalAlarmTypeSelectionFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle on each read means that changing it does not affect later reads.
        val result = Bundle()
        // A null templateType is written as a null value under its key, not left out.
        result.putString("templateType", this.templateType)
        // The test is made on the class, not the value, so a null waterStation still takes this
        // branch and stores a null entry.
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          result.putParcelable("waterStation", this.waterStation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          result.putSerializable("waterStation", this.waterStation as Serializable?)
        }
        return result
      }
  }

  /**
   * Its Bundle can hold at most the waterStation key.
   */
  public data class ActionAlarmDetailsFragmentToWaterCriteriaForecastFragment(
    public val waterStation: WaterMeasurementsResponse? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_alarmDetailsFragment_to_waterCriteriaForecastFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          result.putParcelable("waterStation", this.waterStation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          result.putSerializable("waterStation", this.waterStation as Serializable?)
        }
        return result
      }
  }

  public data class ActionAlarmDetailsFragmentToCriteriaForecastFragment(
    public val templateType: String?,
    public val shouldNavigateToWaterWhenEditing: Boolean = false,
    public val waterStation: WaterMeasurementsResponse? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_alarmDetailsFragment_to_criteriaForecastFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("templateType", this.templateType)
        // Even the default false is written, so this key is always present in the Bundle.
        result.putBoolean("shouldNavigateToWaterWhenEditing", this.shouldNavigateToWaterWhenEditing)
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          result.putParcelable("waterStation", this.waterStation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          result.putSerializable("waterStation", this.waterStation as Serializable?)
        }
        return result
      }
  }

  /**
   * Each function returns its nested class typed as NavDirections, keeping the same parameter
   * order and defaults.
   */
  public companion object {
    public fun actionPersonalAlarmsAlarmDetailFragmentToPersonalAlarmTypeSelectionFragment(
      templateType: String?,
      waterStation: WaterMeasurementsResponse? = null
    ): NavDirections =
        ActionPersonalAlarmsAlarmDetailFragmentToPersonalAlarmTypeSelectionFragment(templateType,
        waterStation)

    /**
     * For example, a call with no argument gives a Bundle mapping waterStation to null, provided
     * the class implements either interface.
     */
    public fun actionAlarmDetailsFragmentToWaterCriteriaForecastFragment(waterStation:
        WaterMeasurementsResponse? = null): NavDirections =
        ActionAlarmDetailsFragmentToWaterCriteriaForecastFragment(waterStation)

    public fun actionAlarmDetailsFragmentToCriteriaForecastFragment(
      templateType: String?,
      shouldNavigateToWaterWhenEditing: Boolean = false,
      waterStation: WaterMeasurementsResponse? = null
    ): NavDirections = ActionAlarmDetailsFragmentToCriteriaForecastFragment(templateType,
        shouldNavigateToWaterWhenEditing, waterStation)
  }
}
