/*
 * Collects the view model's hide-buttons flow with a collector bound to this fragment, or returns
 * at once without a view model.
 */
package com.yc.weatheralarm.fragments.map

private suspend fun WaterStationsMapFragment.collectHideButtons() {
    viewModelInstance?.hideButtonsSharedFlow?.collect(WaterHideButtonsCollector(this)) ?: return
}
