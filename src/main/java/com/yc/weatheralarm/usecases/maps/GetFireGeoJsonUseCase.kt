/*
 * Gets the fire GeoJSON text from the maps repository, wrapped in a `Resource`.
 */
package com.yc.weatheralarm.usecases.maps

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils

class GetFireGeoJsonUseCase {

    suspend operator fun invoke() : Resource<String?> {
        return InjectorUtils.getMapsRepository().getFireGeoJsonData()
    }
}
