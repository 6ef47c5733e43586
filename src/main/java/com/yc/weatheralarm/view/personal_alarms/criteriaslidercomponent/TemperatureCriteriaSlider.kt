/*
 * Shows a temperature criterion as a range slider that adds only its own data and title text to
 * the base formatting.
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent

import java.util.Locale

class TemperatureCriteriaSlider@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CriteriaSliderComponent(context, attrs, defStyleAttr) {

    override var sliderData: SliderData = SliderData(
        1f,
        "°",
        R.string.PersonalAlarm_ForecastCriteriaForm_Temperature,
        com.yc.weatheralarm.R.drawable.ic_personal_alarm_temperature,
        null,
        -95f,
        65f
    )

    /**
     * Runs after sliderData is assigned, so the base init() reads this class's values.
     */
    init { init() }

    override fun formatValuesForTitle(value1: Float, value2: Float, context: Context): String {
        // Lowercasing with Locale.US keeps the joining word the same under any default locale; the
        // unit follows only the second value.
        val toStr = context.resources.getString(R.string.PersonalAlarm_Slider_To).lowercase(Locale.US)
        val value1Str = formatValue(value1, showUnit = false)
        val value2Str = formatValue(value2)
        return ": $value1Str $toStr $value2Str"
    }
}
