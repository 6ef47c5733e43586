/*
 * Declares a callback that receives FireAlarmData to show an alarm layout.
 */
package com.yc.weatheralarm.helpers.firemap

import com.yc.weatheralarm.view.detailfloatingbutton.FireAlarmData

interface IFireGeoJson {
    fun showAlarmLayout(data: FireAlarmData)
}
