/*
 * Supplies the thunderstorm header's title, icon and info text through SliderData. The numeric
 * fields are left at -1F, like the clear-sky and fog headers, and then init() runs.
 */
package com.yc.weatheralarm.view.personal_alarms.sliderheaderviews

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView

class ThunderstormSliderHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SliderHeaderView(context, attrs, defStyleAttr) {
    /**
     * Only three headers, this one plus ClearSky and Fog, pass sliderInfoText.
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = -1F,
        sliderUnit = "-1",
        title = CoreR.string.Personal_Alarm_Thunderstorm,
        alarmIcon = R.drawable.ic_icon_thunderstorm,
        text = null,
        sliderInfoText = CoreR.string.Personal_Alarm_Weather_Forecast,
        sliderStartValue = -1F,
        sliderEndValue = -1F
    )
    /**
     * Kept below sliderData, because a call placed before it would see this class's property
     * unset.
     */
    init {
        init()
    }
}
