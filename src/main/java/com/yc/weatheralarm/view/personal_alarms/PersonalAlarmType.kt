/*
 * Lists the two personal alarm kinds with their label and icon resources; unlike TemplateType,
 * neither has a data file, so dataFilePath stays null.
 */
package com.yc.weatheralarm.view.personal_alarms

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.fragments.personal_alarms.Type

enum class PersonalAlarmType(
    override val textId: Int,
    override val iconId: Int,
    override val dataFilePath: String? = null,
) : Type {

    POI(
        R.string.PersonalAlarm_Details_WeatherConditions,
        com.yc.weatheralarm.R.drawable.ic_insolation_template,
    ),

    LAKE(
        R.string.PersonalAlarm_Details_WaterConditions,
        com.yc.weatheralarm.R.drawable.waves,
    );

    fun isPoi() = this == POI

}
