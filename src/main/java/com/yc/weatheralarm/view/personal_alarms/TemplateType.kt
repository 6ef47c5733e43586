/*
 * Enumerates the alarm templates, each with a label string, an icon and the path of the JSON data
 * file that defines it. analyticsParam maps each template to the string used as its analytics
 * parameter.
 */
package com.yc.weatheralarm.view.personal_alarms

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.fragments.personal_alarms.Type

enum class TemplateType(
    override val textId: Int,
    override val iconId: Int,
    override val dataFilePath: String
) : Type {
    HOT_DAY(
        R.string.PersonalAlarm_Templates_HotDay,
        com.yc.weatheralarm.R.drawable.ic_hotday,
        "personalAlarms/HotDayTemplateData.json",
    ),
    ICE_DAY(
        R.string.PersonalAlarm_Template_IceDay,
        com.yc.weatheralarm.R.drawable.icn_frost_pa_template,
        "personalAlarms/IceDayTemplateData.json",
    ),
    TROPICAL_NIGHT(
        R.string.PersonalAlarm_Templates_TropicalNight,
        com.yc.weatheralarm.R.drawable.ic_tropicalday,
        "personalAlarms/TropicalNightTemplateData.json",
    ),
    RAINY_WEATHER(
        R.string.PersonalAlarm_Templates_RainyWeather,
        com.yc.weatheralarm.R.drawable.ic_rainyweather,
        "personalAlarms/RainyWeatherTemplateData.json",
    ),
    WIND_DAY(
        R.string.PersonalAlarm_Template_WindDay,
        com.yc.weatheralarm.R.drawable.ic_windday,
        "personalAlarms/WindTemplateData.json",
    ),
    SUN_DURATION(
        R.string.PersonalAlarm_Template_SunDuration,
        com.yc.weatheralarm.R.drawable.ic_insolation,
        "personalAlarms/SunTemplateData.json",
    ),
    FULL_MOON(
        R.string.PersonalAlarm_Template_FullMoon,
        com.yc.weatheralarm.R.drawable.icon_outline_moon_phases,
        "personalAlarms/FullMoonTemplateData.json",
    ),
    OWN_CRITERIA(
        R.string.PersonalAlarm_Templates_CustomCriteria,
        com.yc.weatheralarm.R.drawable.ic_owncriteria,
        "personalAlarms/DefaultPersonalAlarms.json",
    );

    /**
     * The when covers every constant with no else branch, so adding a template won't compile until
     * it gets a key here. Keys don't always follow the constant names: HOT_DAY gives heat_day,
     * OWN_CRITERIA gives custom.
     */
    val analyticsParam: String get() = when (this) {
        HOT_DAY -> "heat_day"
        ICE_DAY -> "ice_day"
        TROPICAL_NIGHT -> "tropical_night"
        RAINY_WEATHER -> "rainy_day"
        WIND_DAY -> "wind_day"
        SUN_DURATION -> "sun_duration"
        FULL_MOON -> "full_moon"
        OWN_CRITERIA -> "custom"
    }

}
