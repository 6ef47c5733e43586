/*
 * Thunderstorm row: supplies SliderData with the thunderstorm string and icon, which the base
 * view's init() uses to fill its labels.
 */
package com.yc.weatheralarm.view.personal_alarms.weatherconditioncomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData

class ThunderstormWeatherConditionsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
):
    WeatherConditionsComponent(
        context,
        attrs,
        defStyleAttr
    ){
    override var criteriaParameters: SliderData = SliderData(
        -1f,
        "-1",
        R.string.Personal_Alarm_Thunderstorm,
        com.yc.weatheralarm.R.drawable.ic_icon_thunderstorm,
        R.string.Personal_Alarm_Weather_Forecast,
        -1f,
        -1f
    )

    /**
     * Runs after the property initializer above; calling init() from the base constructor would
     * read criteriaParameters before it is set.
     */
    init {
        init()
    }
}
