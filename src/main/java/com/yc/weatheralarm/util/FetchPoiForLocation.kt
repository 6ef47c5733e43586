/*
 * Suspending helper that creates a GetPoiForLocationUseCase per call and returns its Resource for
 * the given latitude and longitude.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.usecases.pois.GetPoiForLocationUseCase

suspend fun fetchPoiForLocation(lat: Double, long: Double): Resource<PoiInfo> {
    val gpfluc = GetPoiForLocationUseCase()
    return gpfluc.invoke(lat, long)
}
