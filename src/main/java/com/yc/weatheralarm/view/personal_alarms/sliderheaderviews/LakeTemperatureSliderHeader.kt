/*
 * Defines the lake water temperature header. Its SliderData sets a degree unit and a fixed range
 * with whole-number steps, and the inherited init() applies it during construction.
 */
package com.yc.weatheralarm.view.personal_alarms.sliderheaderviews

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView

class LakeTemperatureSliderHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SliderHeaderView(context, attrs, defStyleAttr) {
    /**
     * Start 0F and end 35F at step 1F give 36 whole values, 0 through 35, if both ends are
     * included. No sliderInfoText is set, so the default applies.
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = 1F,
        sliderUnit = "°",
        title = CoreR.string.PersonalAlarm_WaterCriteria_WaterTemperature,
        alarmIcon = R.drawable.ic_water_symbol_temperature,
        text = null,
        sliderStartValue = 0F,
        sliderEndValue = 35F
    )

    /**
     * Runs after the property initializer above, so sliderData already holds the 0–35° range.
     */
    init {
        init()
    }
}
