/*
 * Configures the shared criteria slider for precipitation probability, a percentage from 0 to 100
 * in whole steps.
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent

class PrecipitationProbabilityCriteriaSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CriteriaSliderComponent(context, attrs, defStyleAttr) {

    /**
     * Formatting and title text come entirely from the base component, since no hooks are
     * overridden; init() runs after this value is set.
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = 1.0f,
        sliderUnit =    " %",
        title = R.string.PersonalAlarm_ForecastCriteria_Precipitation_Probability,
        alarmIcon = com.yc.weatheralarm.R.drawable.ic_personal_alarm_precipitation,
        text = null,
        sliderStartValue = 0f,
        sliderEndValue = 100f
    )

    init {
        init()
    }

}
