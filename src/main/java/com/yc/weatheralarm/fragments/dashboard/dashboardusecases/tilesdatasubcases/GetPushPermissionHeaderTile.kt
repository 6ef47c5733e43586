/*
 * Keeps the push permission header in the shared tile map in step with the current push state on
 * every call. The tile is written or removed in place and nothing is returned, so callers read the
 * outcome from the map.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import app.ui.PreferenceHelper
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.model.HeaderTile
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.util.InjectorUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Puts the push permission header tile into the map when push notifications are disabled,
 * unless the row is hidden on the dashboard or the banner was dismissed; removes it otherwise.
 */
class GetPushPermissionHeaderTile {

    operator fun invoke(tilesMap: ConcurrentHashMap<String, Tile>) {
        HeaderTile(type = Tile.Type.TYPE_PUSHSERVICE_HEADER)
            .also { mTile ->
                val app = InjectorUtils.getAppContext() as WeatherAlarmApplication
                // All three conditions must hold to show the tile; if any one fails, for example
                // push being enabled, a tile left from an earlier call is removed.
                if (WeatherAlarmApplication.isPNDisabled(app)
                    && !app.isPushShownOnDashbrd()
                    && !PreferenceHelper.getBoolean(app, "bundle_hide_push_permission_tile", false)
                ) {
                    tilesMap[mTile.key] = mTile
                } else {
                    tilesMap.remove(mTile.key)
                }
            }
    }
}
