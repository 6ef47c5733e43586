/*
 * Builds a fog header view by overriding sliderData with fixed title, icon and info-text
 * resources. The shared init() then runs once the property holds that value.
 */
package com.yc.weatheralarm.view.personal_alarms.sliderheaderviews

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView

class FogSliderHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SliderHeaderView(context, attrs, defStyleAttr) {
    /**
     * Like ClearSky and Thunderstorm, this sets sliderInfoText, while the other headers leave it
     * at SliderData's default. Every numeric field is -1F.
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = -1F,
        sliderUnit = "-1",
        title = CoreR.string.Personal_Alarm_Fog,
        alarmIcon = R.drawable.ic_icon_fog_1x,
        text = null,
        sliderInfoText = CoreR.string.Personal_Alarm_Weather_Forecast,
        sliderStartValue = -1F,
        sliderEndValue = -1F
    )

    /**
     * If this block were placed above sliderData, init() would run before this class's value was
     * assigned.
     */
    init {
        init()
    }
}
