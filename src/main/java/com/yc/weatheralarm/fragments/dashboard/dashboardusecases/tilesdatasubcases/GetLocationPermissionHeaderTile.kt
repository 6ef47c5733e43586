package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import android.util.Log
import app.ui.PreferenceHelper
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.model.HeaderTile
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Puts the location permission header tile into the map when the location permission
 * is missing or location is off on the device, unless it is already shown on the
 * dashboard or was hidden; removes it otherwise.
 */
class GetLocationPermissionHeaderTile {

    /**
     * Map keys come from the tile itself, so adding and removing here target the same entry on
     * every call.
     */
    operator fun invoke(tilesMap: ConcurrentHashMap<String, Tile>) {
        val time = (System.currentTimeMillis())
        HeaderTile(type = Tile.Type.TYPE_LOCSERVICE_HEADER)
            .also { mTile ->
                when(LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext())
                    && LocationUtils.isLocationOnDeviceEnabled()) {
                    // Permission granted and location enabled together mean nothing is missing, so
                    // any previously added header is removed.
                    true -> {
                        tilesMap.remove(mTile.key)
                    }
                    // Either check failing lands here, but the tile is still kept off the
                    // dashboard if it is already shown there or the user hid it.
                    false -> {
                        when((InjectorUtils.getAppContext() as WeatherAlarmApplication).isLocShownOnDashbrd()
                            || PreferenceHelper.getBoolean(InjectorUtils.getAppContext(), "bundle_hide_location_permission_tile", false)) {
                            true -> {
                                tilesMap.remove(mTile.key)
                            }
                            false -> {
                                // Putting an existing key again only replaces the entry, so
                                // repeated calls never duplicate the header.
                                tilesMap[mTile.key] = mTile
                            }
                        }
                    }
                }
            }

        Log.e("TIME1234", "GetLocationPermissionHeaderTile finished in ${(System.currentTimeMillis()) - time}")
    }

}
