/*
 * Callbacks from a water station list for opening a station, with optional point info, and for
 * reporting pin changes.
 */
package com.yc.weatheralarm.fragments.map

import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.WaterMeasurementsResponse

interface WaterStationListAdapterCallback {
    fun openWaterStation(waterStation: WaterMeasurementsResponse, poiInfo: PoiInfo?)
    fun onWaterPinned(
        station: WaterMeasurementsResponse,
        isPinned: Boolean
    )
}
