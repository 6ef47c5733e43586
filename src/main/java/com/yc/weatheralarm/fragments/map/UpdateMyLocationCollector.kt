/*
 * Passes each emitted Location straight to the fragment's updateMyLocation, making one call per
 * emission in the order the values arrive.
 */
package com.yc.weatheralarm.fragments.map

import android.location.Location

import kotlinx.coroutines.flow.FlowCollector

class UpdateMyLocationCollector(private val fragment: LiveCamMapFragment) :
    FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        fragment.updateMyLocation(value)
    }
}
