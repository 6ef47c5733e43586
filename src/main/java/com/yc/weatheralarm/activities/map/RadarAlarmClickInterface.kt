/*
 * Lets a listener react to a click on one alarm, given its DetailPageDTO.
 */
package com.yc.weatheralarm.activities.map

import com.yc.weatheralarm.model.helper.DetailPageDTO

interface RadarAlarmClickInterface {
    fun onAlarmClick(alarmDto: DetailPageDTO)
}
