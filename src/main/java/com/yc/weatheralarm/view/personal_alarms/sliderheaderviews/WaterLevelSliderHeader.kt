/*
 * Gives the water level header a metre unit and a decimal-step range through SliderData, then lets
 * the base class initialize.
 */
package com.yc.weatheralarm.view.personal_alarms.sliderheaderviews

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView

class WaterLevelSliderHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SliderHeaderView(context, attrs, defStyleAttr) {
    /**
     * Start 0F to end 1500F at step 0.1F is 15,000 steps. The unit string keeps a leading space, "
     * m".
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = 0.1F,
        sliderUnit = " m",
        title = CoreR.string.Water_Measurement_LevelAboveSea,
        alarmIcon = R.drawable.ic_water_symbol_level,
        text = null,
        sliderStartValue = 0F,
        sliderEndValue = 1500F
    )

    /**
     * Must come after sliderData, or init() would run before the range above exists.
     */
    init {
        init()
    }
}
