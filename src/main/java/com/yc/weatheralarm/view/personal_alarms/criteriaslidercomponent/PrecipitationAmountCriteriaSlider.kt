/*
 * Configures the shared criteria slider for precipitation amount over 0 to 300 mm in 0.1 steps.
 * Range ends are rounded to one decimal, formatted through SliderDataHelper, and joined with a
 * dash in the title.
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.helpers.SliderDataHelper
import com.yc.weatheralarm.model.roundTo
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent

class PrecipitationAmountCriteriaSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CriteriaSliderComponent(context, attrs, defStyleAttr) {

    override var sliderData: SliderData = SliderData(
        sliderStepValue = 0.1f,
        sliderUnit =    " mm",
        title = R.string.PersonalAlarm_ForecastCriteria_Precipitation_Amount,
        alarmIcon = com.yc.weatheralarm.R.drawable.ic_personal_alarm_precipitation,
        text = null,
        sliderStartValue = 0f,
        sliderEndValue = 300f
    )

    init {
        init()
    }

    override fun formatRangeSliderVales(values: List<Float>): List<Float> {
        // Absent entries default to 0, so the result always holds two values.
        val lowerVal = values.getOrNull(0) ?: 0F
        val upperVal = values.getOrNull(1) ?: 0F
        return listOf(lowerVal.roundTo(1), upperVal.roundTo(1))
    }

    override fun formatValue(value: Float, showUnit: Boolean, isRangeValue: Boolean): String {
        // The step and range flag go to the helper, and the unit is appended only when showUnit is
        // true.
        return SliderDataHelper.calculatePrecipitationAmountValue(value, sliderStepValue,
            isRangeValue) + if (showUnit) sliderUnit else ""
    }

    override fun formatValuesForTitle(startVal: Float, endVal: Float, context: Context): String {
        // The start drops the unit, so the title reads as start, dash, end, with the unit shown
        // once.
        val startValueFormatted = formatValue(startVal, false)
        val endValueFormatted = formatValue(endVal)
        return ": $startValueFormatted - $endValueFormatted"
    }

}
