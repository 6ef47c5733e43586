/*
 * Keeps the background-location banner entry in a shared concurrent tile map in step with the
 * current state. Each call builds the tile, then either puts it under its key or removes that key.
 * Nothing is returned, so callers read the map afterwards to see the outcome.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import android.util.Log
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.HeaderTile
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.widgets.WidgetHelper
import app.ui.PreferenceHelper
import java.util.concurrent.ConcurrentHashMap

/**
 * Adds the background location banner tile when a current location widget exists, the banner
 * was not dismissed and background location permission is missing; otherwise removes it.
 */
class GetBackgroundLocationTile() {
    operator fun invoke(tilesMap: ConcurrentHashMap<String, Tile>) {
        val start = System.currentTimeMillis()
        val locationTile: Tile

        // If the preference is missing, the default is false, so the banner counts as not
        // dismissed until that key is stored as true.
        val isDismissed = PreferenceHelper.readBoolean(
            InjectorUtils.getAppContext(),
            "bundle_dismissed_background_location_tile", false
        )

        val locationPermissionText = InjectorUtils.getAppContext()
            .resources.getString(R.string.background_location_permission_request_text)
        // The tile is built even on the remove path, because its key identifies the entry to
        // delete.
        locationTile = HeaderTile(
            Tile.Type.BACKGROUND_LOCATION_BANNER,
            locationPermissionText,
            Status.SUCCESS
        )

        if (WidgetHelper.hasCLWidgetCreated() && !isDismissed && !LocationUtils.isBackgroundLocationPermissionGranted(
                InjectorUtils.getAppContext()
            )
        )
            // Putting the tile replaces any earlier banner under the same key, so repeated calls
            // leave at most one entry. Removing a key that is not present changes nothing.
            tilesMap[locationTile.key] = locationTile
        else
            tilesMap.remove(locationTile.key)
        Log.e(
            "TIME1234",
            "GetBackgroundLocationTile finished in ${System.currentTimeMillis() - start}"
        )
    }
}
