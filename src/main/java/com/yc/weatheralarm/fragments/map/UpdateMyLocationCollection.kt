/*
 * Collects the view model's location-update flow into a LocationCollector, or returns at once
 * without a view model.
 */
package com.yc.weatheralarm.fragments.map

private suspend fun WaterStationsMapFragment.collectUpdateMyLocation() {
    viewModelInstance?.updateMyLocationSharedFlow?.collect(LocationCollector(this)) ?: return
}
