/*
 * Removes the ignore-battery-optimisation banner tile from the shared tiles map and logs how long
 * that took.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import android.content.Context
import android.os.PowerManager
import android.util.Log
import app.ui.PreferenceHelper
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.HeaderTile
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.util.InjectorUtils
import java.util.concurrent.ConcurrentHashMap

class GetIgnoreBatteryOptimisationTile {

    operator fun invoke(tilesMap : ConcurrentHashMap<String, Tile>) {
        // Start time in milliseconds, used for the elapsed time logged at the end.
        val time = (System.currentTimeMillis())
        PreferenceHelper.getBoolean(InjectorUtils.getAppContext(), "bundle_dismissed_ignore_battery_tile", false)

        // The tile is built only so its key can locate the map entry, and it is not put into the
        // map.
        HeaderTile(
            type = Tile.Type.IGNORE_BATTERY_OPTIMISATION_BANNER,
            headerTitle = InjectorUtils.getAppContext().resources.getString(R.string.IgnoreBatteryOptimisation_Banner_Title),
            status = Status.SUCCESS)
            .also { mTile ->

                val pwrMgr = InjectorUtils.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager
                // The banner is currently never shown; its tile is always removed.
                tilesMap.remove(mTile.key)
            }

        // Logs at error level under the TIME1234 tag; for example, a start at 1000 ms and an end
        // at 1003 ms logs 3.
        Log.e("TIME1234", "GetIgnoreBatteryOptimisationTile finished in ${(System.currentTimeMillis()) - time}")
    }

}
