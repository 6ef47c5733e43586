/*
 * Configures the shared criteria slider for lake water temperature over 0 to 35 in whole steps,
 * and builds its title text from the two range ends joined by the localized "to" word.
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent

import java.util.Locale

class LakeTemperatureCriteriaSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CriteriaSliderComponent(context, attrs, defStyleAttr) {

    override var sliderData: SliderData = SliderData(
        sliderStepValue = 1.0f,
        sliderUnit = "\u00b0",
        title = R.string.PersonalAlarm_WaterCriteria_WaterTemperature,
        alarmIcon = com.yc.weatheralarm.R.drawable.ic_water_symbol_temperature,
        text = null,
        sliderStartValue = 0f,
        sliderEndValue = 35.0f,
    )

    init {
        init()
    }

    override fun formatValuesForTitle(startVal: Float, endVal: Float, context: Context): String {
        val toText =  context.resources.getString(R.string.PersonalAlarm_Slider_To).lowercase(Locale.US)
        val startValueFormatted = formatValue(startVal, false)
        // Only the end value takes the unit, so the unit appears once after the range. The to-word
        // is lowercased with Locale.US so the default locale's case rules do not apply.
        val endValueFormatted = formatValue(endVal)
        return ": $startValueFormatted $toText $endValueFormatted"
    }
}
