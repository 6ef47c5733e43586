/*
 * Shows a water-discharge criterion as a range slider with two-decimal values. Current values and
 * range labels go through SliderDataHelper.calculateDischargeAmountValue in formatValue, and the
 * slider bounds come straight from sliderStartValue and sliderEndValue.
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.helpers.SliderDataHelper
import com.yc.weatheralarm.model.roundTo
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent

class WaterDischargeCriteriaSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CriteriaSliderComponent(context, attrs, defStyleAttr) {

    override var sliderData: SliderData = SliderData(
        0.01f,
        " m",
        R.string.Water_Measurement_Water_Discharge,
        com.yc.weatheralarm.R.drawable.ic_water_symbol_level,
        null,
        0f,
        1500f
    )

    /**
     * Runs after sliderData is assigned, so the base init() reads this class's data.
     */
    init { init() }

    /**
     * Rounds both handles to two decimals; a missing handle counts as 0.
     */
    override fun formatRangeSliderVales(values: List<Float>): List<Float> {
        val newStartValue = values.getOrNull(0) ?: 0f
        val newEndValue = values.getOrNull(1) ?: 0f
        return listOf(
            newStartValue.roundTo(2),
            newEndValue.roundTo(2)
        )
    }

    override fun setCurrentValueText() {
        // Nothing is written while no current value is set.
        sliderCurrentValue?.let { value ->
            binding.tvCurrentValue.text = context.getString(
                R.string.PersonalAlarm_WaterCriteria_CurrentWaterDischarge,
                formatValue(value = value.toFloat(), isRangeValue = false)
            )
        }
    }

    override fun setNormalValueText() {
        // Shows the raw value with the unit, bypassing formatValue, then updates the normal-value
        // limiter.
        sliderNormalValue?.let { value ->
            binding.normalValueText.text = context.getString(
                R.string.PersonalAlarm_WaterCriteria_NormalWaterDischarge,
                "${value}$sliderUnit"
            )
            setNormalValueLimiter()
        }
    }

    /**
     * The helper gets the value, the step and isRangeValue; showUnit only decides whether
     * sliderUnit is appended.
     */
    override fun formatValue(value: Float, showUnit: Boolean, isRangeValue: Boolean): String {
        val formattedValue = SliderDataHelper.calculateDischargeAmountValue(
            value,
            sliderStepValue,
            isRangeValue = isRangeValue
        )
        val valueToReturn = "${formattedValue}"
        return if (showUnit) { "$valueToReturn$sliderUnit" } else { valueToReturn }
    }

    override fun setFromAndToRangeSliderValues() {
        // sliderStartValue and sliderEndValue must both be set before this call, as !! throws a
        // NullPointerException on null.
        binding.rangeSlider.valueFrom = sliderStartValue!!.toFloat()
        binding.rangeSlider.valueTo = sliderEndValue!!.toFloat()
    }
}
