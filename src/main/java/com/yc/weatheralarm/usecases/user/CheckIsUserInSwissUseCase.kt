/*
 * Decides whether the device is in Switzerland: it takes the current location, looks up the point
 * of interest at those coordinates, and treats a valid, non-international result as Swiss.
 */
package com.yc.weatheralarm.usecases.user

import android.location.Location
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.usecases.pois.GetPoiForLocationUseCase
import com.yc.weatheralarm.util.InjectorUtils

/**
 * Use case to determine if the user is in Switzerland based on their current location.
 */
class CheckIsUserInSwissUseCase {
    suspend operator fun invoke(): Boolean {
        // The cast throws if the injected location provider is not a LocationRepository.
        val locationRepo = InjectorUtils.getLocationProvider() as LocationRepository
        // With no known location, a new Location is looked up instead, and its latitude and
        // longitude are 0.0.
        val location = locationRepo.getLocationCoroutine() ?: Location("")

        val latitude = location.latitude
        val longitude = location.longitude

        val poiResource = GetPoiForLocationUseCase().invoke(latitude, longitude)

        // An error status, null data, invalid data or international data all give false.
        return if (!poiResource.status.isError) {
            val poiInfo = poiResource.data
            poiInfo?.isValid() == true && !poiInfo.isInternational
        } else {
            false
        }
    }
}
