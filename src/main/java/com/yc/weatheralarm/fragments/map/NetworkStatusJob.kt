package com.yc.weatheralarm.fragments.map

/**
 * Feeds the view model's networkStatusChanged flow into a NetworkStatusCollector, suspending while
 * collection runs.
 */
class NetworkStatusJob(private val fragment: LiveCamMapFragment) {
    suspend fun collectFlow() {
        fragment.viewModel.networkStatusChanged.collect(NetworkStatusCollector(fragment))
    }
}
