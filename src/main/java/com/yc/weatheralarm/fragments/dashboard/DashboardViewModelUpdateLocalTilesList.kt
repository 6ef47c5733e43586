/*
 * Applies tile updates to the view model's cached tiles. It resizes each matching tile, keeps only
 * the tiles named in the update, sorts them by update order and saves them locally.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.serviceobjects.TileUpdate

private suspend fun DashboardViewModel.updateLocalTilesList(updatedList: List<TileUpdate>) {
    // Maps each update id to its position. For example, ids [7, 3] give {7=0, 3=1}, and a
    // duplicated id keeps its last index.
    val orderMap = updatedList.withIndex().associate { it.value.id to it.index }

    // Nothing is resized or saved when there is no cached list.
    this.localListData?.let { tilesList ->
        updatedList.forEach { tile ->
            tilesList.find { it.favoriteIdentifier == tile.id }?.updateTileSize(tile.tileSize)
        }
        // Cached tiles whose identifier is missing from the update are dropped before saving.
        val favoritesTilesList = tilesList.filter { updatedList.map { updated -> updated.id }.contains(it.favoriteIdentifier) }
        saveAllTilesToLocalStorage(
            tilesList = favoritesTilesList.sortedWith(TileOrderComparator(orderMap))
        )
    }
}
