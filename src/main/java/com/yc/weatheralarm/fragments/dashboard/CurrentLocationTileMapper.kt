/*
 * Maps a location to a stream of location items. When CoreExtensions.isValid accepts the location,
 * the view model's getCurrentLocationData is called with the location and the stored item, and its
 * result is flattened into separate emissions. Otherwise the stored item is emitted as is.
 */
package com.yc.weatheralarm.fragments.dashboard

import android.location.Location
import android.util.Log
import app.inappmessaging.d_2
import com.yc.weatheralarm.model.CoreExtensions
import com.yc.weatheralarm.model.LocationItem
import mm.t_2
import pm.o_2

internal class CurrentLocationTileMapper(
    private val currentLocationItem: LocationItem,
    private val model: DashboardViewModel
) : o_2<Location, t_2<out LocationItem>> {
    override fun apply(location: Location): t_2<out LocationItem> {
        return if (CoreExtensions.isValid(location)) {
            Log.e("LOCATION1234", "if (location.isValid()) { $location")
            // flatMapIterable with an identity lambda emits each element of the returned
            // collection on its own.
            d_2.a { model.getCurrentLocationData(location, currentLocationItem) }
                .l()
                .flatMapIterable { it }
        } else {
            // Without a usable fix the existing item is emitted unchanged
            mm.o_2.just(currentLocationItem)
        }
    }
}
