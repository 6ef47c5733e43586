/*
 * Flow collector that hands each emitted location straight to the fragment's location update.
 */
package com.yc.weatheralarm.fragments.map

import android.location.Location

import kotlinx.coroutines.flow.FlowCollector

internal class LocationCollector(private val fragment: WaterStationsMapFragment) :
    FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        fragment.updateMyLocation(value)
    }
}
