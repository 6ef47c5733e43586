/*
 * Passes a search term to the search repository's location-zip lookup and returns its Resource as
 * is.
 */
package com.yc.weatheralarm.usecases.search

import com.yc.weatheralarm.model.LocationZipsResponse
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils

class GetLocationZips {
    suspend operator fun invoke(searchTerm: String): Resource<LocationZipsResponse> {
        return InjectorUtils.getISearchRepository().getLocationZips(searchTerm)
    }
}
