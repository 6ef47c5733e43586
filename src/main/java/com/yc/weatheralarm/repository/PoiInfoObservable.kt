/*
 * Forwards to UserRepository.getPoiCoroutine so callers in a CoroutineScope get the same Resource.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.poiInfoObservable(poiId: Int): Resource<PoiInfo> {
    return UserRepository.getPoiCoroutine(poiId)
}
