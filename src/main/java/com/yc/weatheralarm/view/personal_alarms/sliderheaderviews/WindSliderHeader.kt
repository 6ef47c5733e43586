/*
 * Defines the wind header's title and icon. Like Precipitation, its step and range are zero and
 * its unit is "-1", and the inherited init() runs last.
 */
package com.yc.weatheralarm.view.personal_alarms.sliderheaderviews

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView

class WindSliderHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SliderHeaderView(context, attrs, defStyleAttr) {
    /**
     * All three of step, start and end are 0F, so start equals end and this SliderData describes
     * no span.
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = 0F,
        sliderUnit = "-1",
        title = CoreR.string.PersonalAlarm_ForecastCriteriaForm_Wind,
        alarmIcon = R.drawable.ic_personal_alarm_wind,
        text = null,
        sliderStartValue = 0F,
        sliderEndValue = 0F
    )
    /**
     * Runs after sliderData is assigned, matching every other header in this package.
     */
    init {
        init()
    }
}
