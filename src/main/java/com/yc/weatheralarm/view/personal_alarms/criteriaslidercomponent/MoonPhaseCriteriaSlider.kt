/*
 * Declares the lunar phase criteria slider, which gives a title and moon icon and sets step, unit,
 * start and end all to -1. It overrides no hooks, so all display and input handling comes from the
 * base CriteriaSliderComponent after init().
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent

class MoonPhaseCriteriaSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CriteriaSliderComponent(context, attrs, defStyleAttr) {

    override var sliderData: SliderData = SliderData(
        sliderStepValue = -1.0f,
        sliderUnit = "-1",
        title = R.string.PersonalAlarm_ForecastCriteriaForm_LunarPhase,
        alarmIcon = com.yc.weatheralarm.R.drawable.new_moon,
        text = null,
        sliderStartValue = -1f,
        sliderEndValue = -1f
    )

    init {
        init()
    }

}
