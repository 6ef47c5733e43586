/*
 * Declares suspending fetches of water station measurements, either for one station by id or for
 * all stations as a list response.
 */
package com.yc.weatheralarm.repository.interfaces.weather

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.WaterMeasurementsResponseList

interface IWaterStationRepository {

     suspend fun getWaterStation(id: Int): Resource<WaterMeasurementsResponse>

     suspend fun getAllWaterStations(): Resource<WaterMeasurementsResponseList>
}
