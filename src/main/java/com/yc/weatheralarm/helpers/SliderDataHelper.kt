/*
 * Stateless helpers that snap or format slider values and supply default two-value ranges for each
 * SliderType.
 */
package com.yc.weatheralarm.helpers

import com.yc.weatheralarm.model.roundTo
import com.yc.weatheralarm.util.getMinutesValue
import kotlin.math.roundToInt

object SliderDataHelper {

    fun calculateValue(value: Float, sliderStepValue: Int): Int {
        // Rounds to the nearest multiple of the step: value 23 with step 5 gives 4.6, which rounds
        // to 5, so the result is 25.
        return (value / sliderStepValue).roundToInt() * sliderStepValue
    }

    fun calculatePeriodValue(value: Float, sliderStepValue: Float): Float {
        // Dividing and then multiplying by the same step returns the value itself, up to float
        // rounding.
        return (value / sliderStepValue) * sliderStepValue
    }

    fun calculateTimeValue(value: Float): String {
        val periodValue: Float = calculatePeriodValue(value, periodSliderStep)
        // The hours come from the integer part and are padded to two digits: 7.5 gives "07",
        // followed by the minutes text from getMinutesValue.
        var amountOfHours = periodValue.toInt().toString()
        val amountOfMinutes: String = getMinutesValue(periodValue)
        if (amountOfHours.length == 1) {
            amountOfHours = "0$amountOfHours"
        }
        return "$amountOfHours$amountOfMinutes"
    }

    fun calculateDischargeAmountValue(value: Float, sliderStepValue: Float, isRangeValue: Boolean): String {
        val dischargeAmountValue = (value / sliderStepValue) * sliderStepValue

        // Range values become whole numbers; single values keep two decimals through roundTo(2).
        return if (isRangeValue) dischargeAmountValue.roundToInt().toString()
        else dischargeAmountValue.roundTo(2).toString()
    }

    fun calculatePrecipitationAmountValue(value: Float, sliderStepValue: Float, isRangeValue: Boolean): String {
        val precAmountValue = (value / sliderStepValue) * sliderStepValue

        return if (isRangeValue) precAmountValue.roundToInt().toString()
        else precAmountValue.roundTo().toString()
    }

    fun roundTimeValue(time: String): String {
        return time
    }

    /**
     * Each call builds a new [low, high] list. PRECIPITATION, WIND, MOONPHASE, FOG, CLEARSKY and
     * THUNDERSTORM get an empty list.
     */
    fun getDefaultValues(type: SliderType): MutableList<Float> {
        return when (type) {
            SliderType.TEMPERATURE -> mutableListOf(15f, 45f)
            SliderType.WATERDISCHARGE -> mutableListOf(0.5f, 1000f)
            SliderType.WATERLEVEL -> mutableListOf(0.5f, 1000f)
            SliderType.WINDSPEED -> mutableListOf(25f, 300f)
            SliderType.WINDMAX -> mutableListOf(50f, 300f)
            SliderType.RAINAMOUNT -> mutableListOf(0.5f, 40f)
            SliderType.RAINPROBABILITY -> mutableListOf(50f, 100f)
            SliderType.PERIOD -> mutableListOf(7f, 17f)
            SliderType.SUNSHINE -> mutableListOf(8f, 17f)
            SliderType.LAKETEMPERATURE -> mutableListOf(20f, 35f)
            else -> mutableListOf()
        }
    }
}
