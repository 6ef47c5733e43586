/*
 * Supplies the lunar-phase header's title and icon through SliderData, then calls the inherited
 * init(). All numeric slider fields are -1F and the unit is "-1".
 */
package com.yc.weatheralarm.view.personal_alarms.sliderheaderviews

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView

class MoonPhaseSliderHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SliderHeaderView(context, attrs, defStyleAttr) {
    /**
     * The icon is always the new_moon drawable, since nothing in this class changes it.
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = -1F,
        sliderUnit = "-1",
        title = CoreR.string.PersonalAlarm_ForecastCriteriaForm_LunarPhase,
        alarmIcon = R.drawable.new_moon,
        text = null,
        sliderStartValue = -1F,
        sliderEndValue = -1F
    )
    /**
     * The call must stay below sliderData so that the override is initialized first.
     */
    init {
        init()

    }
}
