/*
 * Feeds the view model's updateMyLocationSharedFlow into an UpdateMyLocationCollector, suspending
 * collectFlow while collection runs.
 */
package com.yc.weatheralarm.fragments.map

class UpdateMyLocationJob(private val fragment: LiveCamMapFragment) {
    suspend fun collectFlow() {
        fragment.viewModel.updateMyLocationSharedFlow.collect(
            UpdateMyLocationCollector(
                fragment
            )
        )
    }
}
