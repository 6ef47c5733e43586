/*
 * Configures the shared criteria slider as a time-of-day period from 0 to 24 in quarter steps,
 * with its switch hidden. Values are rendered as times by SliderDataHelper.calculateTimeValue. The
 * title shows the start and end, or the whole-day text when they span the full day.
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.helpers.SliderDataHelper
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent

class PeriodCriteriaSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CriteriaSliderComponent(context, attrs, defStyleAttr) {

    override var sliderData: SliderData = SliderData(
        sliderStepValue = 0.25f,
        sliderUnit = "-1",
        title = R.string.PersonalAlarm_CheckTime_Label_Period,
        alarmIcon = com.yc.weatheralarm.R.drawable.ic_aldet_time,
        text = null,
        sliderStartValue = 0f,
        sliderEndValue = 24f,
        showUnitFirst = false
    )

    init {
        // removeSliderGroup is called only after the base init() has set up the view.
        init()
        removeSliderGroup(false)
    }

    override fun setUpSwitch() {
        binding.componentSwitch.id = createSwitchId()
        binding.componentSwitch.visibility = View.GONE
    }

    override fun updateTextViewWithValues(dataValues: List<Float>) {
        // Expects at least two values; a shorter list throws IndexOutOfBoundsException.
        val startVal = dataValues[0]
        val endVal = dataValues[1]
        appendTitleWithValue(formatValuesForTitle(startVal, endVal, context))
    }

    /**
     * showUnit and isRangeValue are ignored, so every value renders as a plain time.
     */
    override fun formatValue(value: Float, showUnit: Boolean, isRangeValue: Boolean): String {
        return SliderDataHelper.calculateTimeValue(
            value
        )

    }

    override fun formatValuesForTitle(startVal: Float, endVal: Float, context: Context): String {
        val startValueFormatted = formatValue(startVal, false)
        val endValueFormatted = formatValue(endVal, false)
        // When the helper renders the ends as 00:00 and 24:00, the localized whole-day text
        // replaces the range.
        if (startValueFormatted.equals("00:00") && endValueFormatted.equals("24:00")){
            return ": ${context.getString(R.string.Whole_Day)}"
        }
        return ": $startValueFormatted - $endValueFormatted"
    }

    override fun setLabel(values: List<Float>) {
        binding.componentTitle.text =
            calculateNumberOfLinesInTitle( title +  formatValuesForTitle(values[0], values[1], context))
    }

}
