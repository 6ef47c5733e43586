/*
 * Gives SliderHeaderView a fixed SliderData for a clear-sky header: title, icon and info-text
 * resources. @JvmOverloads adds the (Context, AttributeSet) constructor that XML inflation calls.
 */
package com.yc.weatheralarm.view.personal_alarms.sliderheaderviews

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView

class ClearSkySliderHeader @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SliderHeaderView(context, attrs, defStyleAttr) {
    /**
     * Step, start and end are all -1F and the unit is "-1", the same values used by the Fog and
     * Thunderstorm headers.
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = -1F,
        sliderUnit = "-1",
        title = CoreR.string.Personal_Alarm_Clear_Sky,
        alarmIcon = R.drawable.ic_icon_clear_sky,
        text = null,
        sliderInfoText = CoreR.string.Personal_Alarm_Weather_Forecast,
        sliderStartValue = -1F,
        sliderEndValue = -1F
    )
    /**
     * This comes after the sliderData initializer because Kotlin runs initializers in source
     * order, so init() sees this class's value and not an unset field.
     */
    init {
        init()
    }
}
