/*
 * On a bottom-sheet click, fetches POI info, records analytics for the selected station, then
 * opens its details screen.
 */
package com.yc.weatheralarm.fragments.map

import com.yc.weatheralarm.activities.compose.waterdetails.WaterDetailsActivityCompose

private suspend fun WaterStationsMapFragment.onBottomSheetClick() {
    // Stops here when there is no view model or the POI lookup yields null; -1 stands in for a
    // missing station.
    viewModelInstance?.getPoiInfo(selectedWaterStation?.poiId ?: -1) ?: return
    selectedWaterStation?.let {
        viewModelInstance?.trackAnalytics(it)
    }
    WaterDetailsActivityCompose.startActivityForResult(requireActivity(), selectedWaterStation?.entityId ?: -1)
}
