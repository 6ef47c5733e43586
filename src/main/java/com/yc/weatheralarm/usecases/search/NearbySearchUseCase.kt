/*
 * Forwards the given latitude and longitude to the search repository from InjectorUtils and
 * returns its resource unchanged.
 */
package com.yc.weatheralarm.usecases.search

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.SearchResponse
import com.yc.weatheralarm.util.InjectorUtils

class NearbySearchUseCase {

    suspend operator fun invoke(lat: Double, lng: Double): Resource<SearchResponse> {

        return InjectorUtils.getISearchRepository().nearbySearch(lat, lng)
    }

}
