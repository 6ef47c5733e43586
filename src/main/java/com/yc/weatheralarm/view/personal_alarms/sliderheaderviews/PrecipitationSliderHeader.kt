/*
 * Gives the precipitation header a SliderData with a title and icon but zeroed numbers, then lets
 * the base class initialize from it.
 */
package com.yc.weatheralarm.view.personal_alarms.sliderheaderviews

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView

class PrecipitationSliderHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SliderHeaderView(context, attrs, defStyleAttr) {
    /**
     * Step, start and end are all 0F here, unlike the -1F of the sky headers. The unit is still
     * "-1". Wind uses the same zeroed pattern.
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = 0F,
        sliderUnit = "-1",
        title = CoreR.string.PersonalAlarm_ForecastCriteriaForm_Precipitation,
        alarmIcon = R.drawable.ic_personal_alarm_precipitation,
        text = null,
        sliderStartValue = 0F,
        sliderEndValue = 0F
    )
    /**
     * Ordered after sliderData so that init() reads the zeroed values set above.
     */
    init {
        init()
    }
}
