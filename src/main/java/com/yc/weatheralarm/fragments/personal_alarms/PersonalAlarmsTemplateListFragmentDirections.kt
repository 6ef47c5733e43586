/*
 * Builds the two navigation actions out of the personal alarms template list screen, each carrying
 * its constructor values in a Bundle under fixed keys. Callers use the companion factory
 * functions, which return the matching data class. The navigation library reads its actionId and
 * its arguments; the getter builds a new Bundle on every read.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.view.personal_alarms.TemplateType
import java.io.Serializable

public class PersonalAlarmsTemplateListFragmentDirections private constructor() {
  public data class ActionPersonalAlarmsTemplateListFragmentToPersonalAlarmsPredefinedCriteriaFragment(
    public val templateType: TemplateType
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_personalAlarmsTemplateListFragment_to_personalAlarmsPredefinedCriteriaFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The type is checked when the Bundle is built: Parcelable first, then Serializable. If it
        // is neither, reading arguments throws, but constructing the action does not.
        if (Parcelable::class.java.isAssignableFrom(TemplateType::class.java)) {
          result.putParcelable("templateType", this.templateType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TemplateType::class.java)) {
          result.putSerializable("templateType", this.templateType as Serializable)
        } else {
          throw UnsupportedOperationException(TemplateType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionPersonalAlarmsTemplateListFragmentToPersonalAlarmTypeSelectionFragment(
    public val templateType: String?,
    public val waterStation: WaterMeasurementsResponse? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_personalAlarmsTemplateListFragment_to_personalAlarmTypeSelectionFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // A null templateType is still stored under its key as a null value.
        result.putString("templateType", this.templateType)
        // Unlike the other action, if WaterMeasurementsResponse is neither Parcelable nor
        // Serializable, the waterStation key is left out without an error.
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          // The nullable cast lets the default null waterStation be stored as a null entry rather
          // than failing the cast.
          result.putParcelable("waterStation", this.waterStation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          result.putSerializable("waterStation", this.waterStation as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun
        actionPersonalAlarmsTemplateListFragmentToPersonalAlarmsPredefinedCriteriaFragment(templateType: TemplateType):
        NavDirections =
        ActionPersonalAlarmsTemplateListFragmentToPersonalAlarmsPredefinedCriteriaFragment(templateType)

    /**
     * Omitting waterStation passes null, as the data class default also does.
     */
    public fun
        actionPersonalAlarmsTemplateListFragmentToPersonalAlarmTypeSelectionFragment(templateType: String?,
        waterStation: WaterMeasurementsResponse? = null): NavDirections =
        ActionPersonalAlarmsTemplateListFragmentToPersonalAlarmTypeSelectionFragment(templateType,
        waterStation)
  }
}
