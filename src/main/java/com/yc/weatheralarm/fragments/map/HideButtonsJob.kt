/*
 * Feeds the view model's hideButtonsSharedFlow into a HideButtonsCollector, suspending while
 * collection runs.
 */
package com.yc.weatheralarm.fragments.map

class HideButtonsJob(private val fragment: LiveCamMapFragment) {
    suspend fun collectFlow() {
        fragment.viewModel.hideButtonsSharedFlow.collect(HideButtonsCollector(fragment))
    }
}
