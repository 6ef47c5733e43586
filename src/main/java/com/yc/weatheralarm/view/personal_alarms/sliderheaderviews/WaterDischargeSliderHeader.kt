/*
 * Configures the water discharge header with a cubic-metres-per-second unit and a fine-grained
 * range, then calls the inherited init().
 */
package com.yc.weatheralarm.view.personal_alarms.sliderheaderviews

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.view.personal_alarms.SliderHeaderView

class WaterDischargeSliderHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SliderHeaderView(context, attrs, defStyleAttr) {
    /**
     * Start 0F to end 5000F at step 0.1F is 50,000 steps. Float steps of 0.1 are not exact in
     * binary.
     */
    override var sliderData: SliderData = SliderData(
        sliderStepValue = 0.1F,
        sliderUnit = " ㎥/s",
        title = CoreR.string.Water_Measurement_Water_Discharge,
        alarmIcon = R.drawable.ic_water_symbol_flow,
        text = null,
        sliderStartValue = 0F,
        sliderEndValue = 5000F
    )

    /**
     * Follows the property initializer so that the 0–5000 range is set before init().
     */
    init {
        init()
    }
}
