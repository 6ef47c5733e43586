package com.yc.weatheralarm.usecases.pois

import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.repository.interfaces.weather.IWaterStationRepository

class GetAllWaterStationsUseCase(
    private val waterStationRepository: IWaterStationRepository
) {
    suspend operator fun invoke(): List<WaterMeasurementsResponse> {
        // Only stations with a title and at least some measurement, range or forecast data
        return (waterStationRepository.getAllWaterStations().data?.water_measurement_stations ?: emptyList())
            .filter {
                // A missing response or missing station list yields an empty list; a station with
                // a blank title is dropped even when it has data.
                it.locationTitle.isNotEmpty() &&
                    (it.measurements.isNotEmpty() || it.measurementRanges.isNotEmpty() || it.waterForecasts.isNotEmpty())
            }
    }
}
