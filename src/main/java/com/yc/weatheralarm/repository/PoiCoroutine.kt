/*
 * Fetches PoiInfo for the given id from getPoiInfoV8Coroutine and converts the response into a
 * Resource, with no onSuccess step or session change.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.performApiRequest
import retrofit2.Response

suspend fun UserRepository.getPoiCoroutine(poiId: Int): Resource<PoiInfo> {
    val response: Response<PoiInfo> =
        UserRepository.apiInterface.getPoiInfoV8Coroutine(poiId = poiId)
    return response.performApiRequest()
}
