/*
 * Exposes search, postal-code lookup, point-of-interest and nearby-search calls as suspend
 * functions over one ApiInterface taken from InjectorUtils when the object is first used. Each
 * call runs its API request inside withDispatchersIOContext and passes the response to
 * performApiRequest, which turns it into a Resource. It also checks whether a search result
 * matches one of the stored favorites.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.api.ApiInterface
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.LocationZipsResponse
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.SearchResponse
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.toEntityType
import com.yc.weatheralarm.model.withDispatchersIOContext
import com.yc.weatheralarm.repository.interfaces.search.ISearchRepository
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber

object SearchRepository : ISearchRepository {

    private val apiInterface: ApiInterface = InjectorUtils.getApiInterface()

    init {
        Timber.d("Created repo: $this")
    }

    /**
     * A null entityType sends an empty filter list, and any other value becomes a one-element
     * list, so callers outside the object can only filter by a single type.
     */
    suspend fun searchQuery(query: String, entityType: String? = null) = if (entityType == null)
        searchQuery(query, listOf())
    else
        searchQuery(query, listOf(entityType))


    private suspend fun searchQuery(query: String, entityTypes: List<String> = listOf()): Resource<SearchResponse> {
        return withDispatchersIOContext {
            // joinToString uses its default ", " separator, so listOf("city", "poi") is sent as
            // "city, poi".
            val res = apiInterface.getSearchV8(query, entityTypes.joinToString());
            res.performApiRequest()
        }
    }

    /**
     * Linear scan that returns true at the first favorite whose entity id and entity type both
     * match the result, with the result's type converted by toEntityType; an empty list gives
     * false.
     */
    fun getFavoriteIfExists(favorites: List<FavoriteComposite>, searchResult: SearchResult): Boolean {
        for (entity in favorites) {
            if (entity.entityId == searchResult.entityInfo.entityId && searchResult.type.toEntityType() == entity.entityType) {
                return true
            }
        }
        return false
    }

    override suspend fun getLocationZips(searchTerm: String): Resource<LocationZipsResponse> {
        return withDispatchersIOContext {
            val res = apiInterface.getLocationZips(searchTerm)
            res.performApiRequest()
        }
    }


    override suspend fun getPoiForLocation(lat: Double, long: Double): Resource<PoiInfo> {
        return withDispatchersIOContext {
            val res = apiInterface.getCurrentPoiV8Coroutine(lat, long)
            res.performApiRequest()
        }
    }

    override suspend fun nearbySearch(lat: Double, long: Double): Resource<SearchResponse> {
        return withDispatchersIOContext {
            val res = apiInterface.getNearbySearchV8(lat, long)
            res.performApiRequest()
        }
    }
}
