/*
 * Suspends while the injected POI repository loads the POI with the given id.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource

suspend fun fetchPoiInfoForLocation(poiId: Int): Resource<PoiInfo> {
    val poiRepo = InjectorUtils.getPoiRepository()
    return poiRepo.getPoiCoroutine(poiId)
}
