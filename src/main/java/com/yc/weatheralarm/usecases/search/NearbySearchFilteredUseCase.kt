/*
 * Runs a nearby search and marks each hit as a favorite when a stored favorite has the same entity
 * id and entity type.
 */
package com.yc.weatheralarm.usecases.search

import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.toEntityType
import com.yc.weatheralarm.model.toSearchResult
import com.yc.weatheralarm.util.InjectorUtils

class NearbySearchFilteredUseCase {

    suspend operator fun invoke(lat: Double, lng: Double): List<SearchResult> {
        val storedFavorites = InjectorUtils.getUserRepository().getAllFavoritesCoroutine()
        // Missing data gives an empty list.
        val searchedFavorites = InjectorUtils.getISearchRepository().nearbySearch(lat, lng).data?.toSearchResult() ?: emptyList()
        for (searchResult in searchedFavorites) {
            val mergedFavorite = storedFavorites.firstOrNull { it.entityId == searchResult.entityInfo.entityId && searchResult.type.toEntityType() == it.entityType }
            // Without a match, or with a match whose favorite is null, the flag is false and the
            // entity null.
            searchResult.setFavourite(mergedFavorite?.favorite != null)
            searchResult.setFavoriteEntity(mergedFavorite?.favorite)
        }
        return searchedFavorites
    }
}
