/*
 * Shows a wind-speed criterion as a range slider; it overrides nothing, so all behaviour comes
 * from CriteriaSliderComponent with this sliderData.
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.CriteriaSliderComponent

class WindSpeedCriteriaSlider@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : CriteriaSliderComponent(context, attrs, defStyleAttr) {

    override var sliderData: SliderData = SliderData(
        5f,
        " km/h",
        R.string.PersonalAlarm_ForecastCriteriaForm_WindSpeed,
        com.yc.weatheralarm.R.drawable.ic_personal_alarm_wind,
        null,
        0f,
        350f
    )

    /**
     * Runs after sliderData is assigned, so the base init() reads this class's data.
     */
    init { init() }
}
