/*
 * Configures the shared criteria slider for water discharge: a range of 0 to 5000 in 0.1 steps,
 * with values formatted by SliderDataHelper and range ends rounded to two decimals. The base
 * component drives the view through the overridden hooks once init() has run.
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.helpers.SliderDataHelper
import com.yc.weatheralarm.model.roundTo
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent

class DischargeAmountCriteriaSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CriteriaSliderComponent(context, attrs, defStyleAttr) {

    override var sliderData: SliderData = SliderData(
        sliderStepValue = 0.1f,
        sliderUnit = " \u33a5/s",
        title = R.string.Water_Measurement_Water_Discharge,
        alarmIcon = com.yc.weatheralarm.R.drawable.ic_water_symbol_flow,
        text = null,
        sliderStartValue = 0f,
        sliderEndValue = 5000f
    )

    /**
     * Runs after the sliderData initializer, so the base init() sees this class's values.
     */
    init {
        init()
    }

    override fun setNormalValueText() {
        val normalValue = sliderNormalValue
        if (normalValue != null) {
            // Shows the raw normal value followed by the unit, not formatValue's output, and only
            // then applies the normal value limiter.
            binding.normalValueText.text =
                context.getString(R.string.PersonalAlarm_WaterCriteria_NormalWaterDischarge,
                    normalValue + sliderUnit
                )

            setNormalValueLimiter()
        }
    }

    override fun setCurrentValueText() {
        val currentValue = sliderCurrentValue
        if (currentValue != null) {
            binding.tvCurrentValue.text = context
                .getString(
                    R.string.PersonalAlarm_WaterCriteria_CurrentWaterDischarge,
                    formatValue(currentValue.toFloat(), isRangeValue = true)
                )
        }
    }

    override fun formatRangeSliderVales(values: List<Float>): List<Float> {
        // Missing entries become 0 before rounding, so a one-item list still yields two values,
        // the second coming from 0.
        val lowerVal = values.getOrNull(0) ?: 0F
        val upperVal = values.getOrNull(1) ?: 0F
        return listOf(lowerVal.roundTo(2), upperVal.roundTo(2))
    }

    override fun formatValue(value: Float, showUnit: Boolean, isRangeValue: Boolean): String {
        return SliderDataHelper.calculateDischargeAmountValue(value, sliderStepValue,
            isRangeValue) + if (showUnit) sliderUnit else ""
    }

    override fun setFromAndToRangeSliderValues() {
        // The !! makes a null start or end value throw here.
        binding.rangeSlider.setValueFrom(sliderStartValue!!.toFloat())
        binding.rangeSlider.setValueTo(sliderEndValue!!.toFloat())
    }
}
