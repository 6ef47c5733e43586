/*
 * Configures the sunshine-duration header with an hours unit and a whole-hour range, then runs the
 * inherited init().
 */
package com.yc.weatheralarm.view.personal_alarms.sliderheaderviews

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView

class SunDurationSliderHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SliderHeaderView(context, attrs, defStyleAttr) {
    /**
     * The unit string starts with a space, " h". Start 0F and end 17F at step 1F span 17 units, or
     * 18 whole values if both ends are included.
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = 1F,
        sliderUnit = " h",
        title = CoreR.string.PersonalAlarm_ForecastCriteriaForm_SunDuration,
        alarmIcon = R.drawable.ic_personal_alarm_sun,
        text = null,
        sliderStartValue = 0F,
        sliderEndValue = 17F
    )

    /**
     * Sits after the property so that the 0–17 h range is in place when init() runs.
     */
    init {
        init()
    }
}
