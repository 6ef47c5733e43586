/*
 * Declares location lookups: nearby search and point-of-interest info take a latitude and
 * longitude pair as Doubles, while zip lookup takes free search text.
 */
package com.yc.weatheralarm.repository.interfaces.search

import com.yc.weatheralarm.model.LocationZipsResponse
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.SearchResponse

interface ISearchRepository {

     suspend fun nearbySearch(lat: Double, lng: Double): Resource<SearchResponse>

     suspend fun getLocationZips(searchTerm: String): Resource<LocationZipsResponse>

     suspend fun getPoiForLocation(lat: Double, lng: Double): Resource<PoiInfo>
}
