/*
 * Clear-sky row of the weather-condition list: it fixes SliderData with the clear-sky string and
 * icon, and the base class builds the view from it.
 */
package com.yc.weatheralarm.view.personal_alarms.weatherconditioncomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData

class ClearSkyWeatherConditionsComponent @JvmOverloads constructor(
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
        R.string.Personal_Alarm_Clear_Sky,
        com.yc.weatheralarm.R.drawable.ic_icon_clear_sky,
        R.string.Personal_Alarm_Weather_Forecast,
        -1f,
        -1f
    )
    /**
     * Called after criteriaParameters is assigned above, since init() reads it to fill the labels.
     */
    init {
        init()
    }
}
