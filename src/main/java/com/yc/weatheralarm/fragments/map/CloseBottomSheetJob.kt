/*
 * Feeds the view model's closeBottomSheerSharedFlow into a CloseBottomSheetCollector, suspending
 * while collection runs.
 */
package com.yc.weatheralarm.fragments.map

class CloseBottomSheetJob(private val fragment: LiveCamMapFragment) {
    suspend fun collectFlow() {
        fragment.viewModel.closeBottomSheerSharedFlow.collect(CloseBottomSheetCollector(fragment))
    }
}
