/*
 * Decides on every call whether the personal alarm banner belongs on the dashboard, reading a flow
 * check and a dismissal flag from preferences. Unlike the sibling tile getters it returns the tile
 * in a one-element list instead of storing it. When the banner does not apply, it still removes
 * any entry under the same key from the shared map.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import app.ui.PreferenceHelper
import com.yc.weatheralarm.model.HeaderTile
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.isPersonalAlarmFlowStarted
import com.yc.weatheralarm.util.InjectorUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Returns the personal alarm banner while the personal alarm flow has not been started and the
 * banner was not dismissed; otherwise removes it from the map and returns null.
 */
class GetPersonalAlarmHeaderTile {

    operator fun invoke(tilesMap: ConcurrentHashMap<String, Tile>): List<Tile>? {
        val context = InjectorUtils.getAppContext()
        val tile = HeaderTile(type = Tile.Type.PERSONAL_ALARM_BANNER)
        // isPersonalAlarmFlowStarted is true while the flow has NOT been started yet.
        if (isPersonalAlarmFlowStarted(context)
            && !PreferenceHelper.getBoolean(context, "bundle_dismissed_personal_alarm_header", false)
        ) {
            return listOf(tile)
        }
        tilesMap.remove(tile.key)
        return null
    }
}
