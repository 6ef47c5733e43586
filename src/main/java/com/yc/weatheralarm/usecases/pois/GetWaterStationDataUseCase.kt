/*
 * Loads one water station's measurement data by id from the repository that InjectorUtils
 * supplies, returning the Resource unchanged.
 */
package com.yc.weatheralarm.usecases.pois

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.util.InjectorUtils

class GetWaterStationDataUseCase {
    suspend operator fun invoke(id: Int): Resource<WaterMeasurementsResponse> {
        return InjectorUtils.getWaterStationRepository().getWaterStation(id)
    }
}
