/*
 * Fetches the info alarms, keeps those that are still active and wraps each in an InfoAlarmTile.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import com.yc.weatheralarm.model.InfoAlarmTile
import com.yc.weatheralarm.usecases.alarms.GetInfoAlarmsUseCase

class GetInfoAlarmTiles {

    suspend operator fun invoke() : List<InfoAlarmTile> {
        val res = GetInfoAlarmsUseCase().invoke()
        // A null data object or alarm list gives an empty list.
        return res.data?.infoAlarms?.filter {
            it.isStillActive()
        }?.map {
             InfoAlarmTile(it)
        } ?: emptyList()
    }

}
