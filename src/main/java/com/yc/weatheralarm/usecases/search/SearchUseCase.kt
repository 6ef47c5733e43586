/*
 * Runs a term search and tags each result with the user's matching favorite. Favorites load before
 * the query runs. A response with null data gives an empty list, so there is nothing to tag.
 */
package com.yc.weatheralarm.usecases.search

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.db.favorites.FavoriteEntity
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.toEntityType
import com.yc.weatheralarm.model.toSearchResult
import com.yc.weatheralarm.repository.SearchRepository
import com.yc.weatheralarm.util.InjectorUtils

class SearchUseCase {

    suspend operator fun invoke(
        searchTerm: String,
        entityType: String? = null,
    ): List<SearchResult> {

        val userFavorites: List<FavoriteComposite> = InjectorUtils
            .getUserRepository()
            .getAllFavoritesCoroutine()


        val response = SearchRepository
            .searchQuery(searchTerm, entityType)

        val results = response.data?.toSearchResult() ?: emptyList()

        results.forEach { searchResult ->
            val favorite: FavoriteComposite? = userFavorites.firstOrNull {
                it.entityId == searchResult.entityInfo.entityId && searchResult.type.toEntityType() == it.entityType
            }

            val favoriteEntity: FavoriteEntity? = favorite?.favorite

            // The favourite flag comes from SearchRepository.getFavoriteIfExists over the same
            // favorites list. It is set separately from the match found above.
            searchResult.favourite = SearchRepository.getFavoriteIfExists(userFavorites, searchResult)
            searchResult.favoriteEntity = favoriteEntity
        }
        return results
    }
}
