/*
 * Defines the air temperature header. Its SliderData gives a degree unit and a range symmetric
 * around zero, and the shared init() applies it.
 */
package com.yc.weatheralarm.view.personal_alarms.sliderheaderviews

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView

class TemperatureSliderHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SliderHeaderView(context, attrs, defStyleAttr) {
    /**
     * Start -45F to end 45F at step 1F spans 90 degrees, or 91 values if both ends are included.
     * Zero sits exactly in the middle.
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = 1F,
        sliderUnit = "°",
        title = CoreR.string.PersonalAlarm_ForecastCriteriaForm_Temperature,
        alarmIcon = R.drawable.ic_personal_alarm_temperature,
        text = null,
        sliderStartValue = -45F,
        sliderEndValue = 45F
    )
    /**
     * Source order matters: init() has to follow sliderData so it sees -45..45.
     */
    init {
        init()
    }
}
