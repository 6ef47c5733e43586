/*
 * Shows a sunshine-duration criterion as a range slider whose end is read as one tenth below a
 * whole number. formatRangeSliderVales turns the raw handle values into a whole start and an end
 * ending in .9. The title formatters apply the same tenth shift to the text, so stored values and
 * title agree.
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.helpers.SliderDataHelper
import com.yc.weatheralarm.model.roundTo
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent

class SunshineCriteriaSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CriteriaSliderComponent(context, attrs, defStyleAttr) {

    override var sliderData: SliderData = SliderData(
        1f,
        " h",
        R.string.PersonalAlarm_ForecastCriteriaForm_SunDuration,
        com.yc.weatheralarm.R.drawable.ic_personal_alarm_sun,
        null,
        0f,
        17f,
        showDecimals = false
    )

    /**
     * Runs after the sliderData initializer above, so the base init() sees this class's data.
     */
    init { init() }

    /**
     * Takes the helper's value for the step, drops a tenth and floors the result at 0.9, matching
     * the end rule in formatRangeSliderVales.
     */
    private fun formatEndValueIsolation(value: Float, showUnit: Boolean = true): String {
        var isolatedValue = SliderDataHelper.calculateValue(value, sliderStepValue.toInt()).toFloat()
        isolatedValue -= 0.1f
        if (isolatedValue < 1f) { isolatedValue = 0.9f }
        return if (showUnit) "$isolatedValue$sliderUnit" else "$isolatedValue"
    }

    private fun formatStartValueIsolation(value: Float, showUnit: Boolean = true): String {
        val isolatedValue = SliderDataHelper.calculateValue(value, sliderStepValue.toInt()).toFloat()
        return if (showUnit) "$isolatedValue$sliderUnit" else "$isolatedValue"
    }

    override fun formatRangeSliderVales(values: List<Float>): List<Float> {

        // The start is cut to a whole number, so 2.7 becomes 2.0; a missing start gives 0.
        val newStartValue = values.getOrNull(0)?.toInt()?.toFloat() ?: 0f
        var isEndValueEnd = false

        if (((values.getOrNull(1) ?: 0f) * 10) % 10 == 9f) {
            isEndValueEnd = true
        }

        // An end value already ending in .9 is kept; otherwise it is cut to the whole number and moved one tenth below
        var newEndValue = if (isEndValueEnd) { values.getOrNull(1) ?: 0f }
        else { (values.getOrNull(1)?.toInt()?.toFloat() ?: 0f) - 0.1f }
        // For example, an end of 6.0 becomes 5.9, while an end of 0.5 or a missing end gives -0.1
        // and is lifted to 0.9.
        if (newEndValue < 1f) { newEndValue = 0.9f }

        return listOf(newStartValue, newEndValue.roundTo(1))
    }

    override fun formatValuesForTitle(value1: Float, value2: Float, context: Context): String {
        val value1Str = formatStartValueIsolation(value1, showUnit = false)
        val value2Str = formatEndValueIsolation(value2)
        // The unit follows only the end value, giving a single unit for the whole range.
        return ": $value1Str - $value2Str"
    }

    override fun setMinSeparationValue() {
        binding.rangeSlider.setMinSeparationValue(1f)
    }
}
