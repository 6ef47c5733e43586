/*
 * Fog row: supplies SliderData with the fog string and icon for the shared weather-condition view
 * to display.
 */
package com.yc.weatheralarm.view.personal_alarms.weatherconditioncomponent

import android.content.Context
import android.util.AttributeSet

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.SliderData

class FogWeatherConditionsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
):
    WeatherConditionsComponent(
        context,
        attrs,
        defStyleAttr
    ){override var criteriaParameters: SliderData = SliderData(
    -1f,
    "-1",
    R.string.Personal_Alarm_Fog,
    com.yc.weatheralarm.R.drawable.ic_icon_fog_1x,
    R.string.Personal_Alarm_Weather_Forecast,
    -1f,
    -1f
)
    /**
     * Must follow the criteriaParameters initializer, because the base init() reads title and text
     * from it.
     */
    init {
        init()
    }
}
