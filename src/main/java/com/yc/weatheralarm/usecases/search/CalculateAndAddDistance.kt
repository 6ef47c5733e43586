/*
 * Stamps each search result with its distance in meters from the current location, mutating the
 * given items in place and returning the same list.
 */
package com.yc.weatheralarm.usecases.search

import android.location.Location
import com.yc.weatheralarm.model.helper.Searchable
import com.yc.weatheralarm.repository.LocationRepository

class CalculateAndAddDistance {

    suspend operator fun invoke(value: List<Searchable>): List<Searchable> {
        value.forEach {
            val poiLocation = Location("poi_location").apply {
                latitude = it.searchResult.latitude
                longitude = it.searchResult.longitude
            }

            val distanceInMeters = LocationRepository.getDistanceTo(poiLocation)
            it.searchResult.distanceToCurrentLocation = distanceInMeters
        }
        // Returns the input list itself, not a copy.
        return value
    }
}
