/*
 * Lists the supported dashboard maps the user has not saved as favorites. Map favorites are turned
 * into tiles, subtracted from the supported set by key, and the rest are wrapped as search results
 * under the Map entity type.
 */
package com.yc.weatheralarm.usecases.search

import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.util.InjectorUtils

class GetRemainingMapsUseCase {
    private suspend fun getAddedMaps(): List<MapTile> {
        val allFavorites = InjectorUtils.getUserRepository().getAllFavoritesCoroutine()
        return allFavorites.filter { it.entityType.isMapFavorite() }.map { MapTile(it) }
    }

    /**
     * Keeps each supported tile, in its original order, whose key matches no added tile, so
     * supported A, B, C with added B gives A, C, and an empty added list keeps all.
     */
    private fun removeAddedMapTiles(supportedMapTiles: List<MapTile>, addedMapTiles: List<MapTile>): List<MapTile> {
        val unAddedMapTiles = mutableListOf<MapTile>()
        supportedMapTiles.forEach { tile ->
            var found = false
            addedMapTiles.forEach { otherTile ->
                if (tile.key == otherTile.key) {
                    found = true
                }
            }
            if (!found) {
                unAddedMapTiles.add(tile)
            }
        }

        return unAddedMapTiles
    }

    suspend fun getNotAddedMaps(): List<MapTile> {
        val supportedMapTiles = MapTile.getSupportedDashboardMaps()
        val addedMapTiles = getAddedMaps()
        return removeAddedMapTiles(supportedMapTiles, addedMapTiles)
    }

    suspend operator fun invoke(): Map<SearchEntityType, List<SearchResult>> {
        val map = mapOf(SearchEntityType.Map to getNotAddedMaps().map {
            SearchResult.createMapSearchResult(it.mapType, it.title, false, false, true)
        }.toList())
        return map
    }
}
