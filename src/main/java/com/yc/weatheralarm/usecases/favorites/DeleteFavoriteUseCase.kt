package com.yc.weatheralarm.usecases.favorites

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.repository.deleteFavoriteCoroutine
import okhttp3.ResponseBody

/**
 * Deletes a favorite on the server; only after the server confirms it are the cached data of the
 * entity and the local favorite removed.
 */
class DeleteFavoriteUseCase {

    suspend operator fun invoke(favoriteType: Tile.Type, favoriteId: Int, poiId: Int): Resource<out ResponseBody> =
        deleteFavoriteCoroutine(favoriteId, poiId, favoriteType)

    suspend operator fun invoke(tile: Tile, entityId: Int): Resource<out ResponseBody> =
        invoke(tile.tileType, tile.favoriteIdentifier, entityId)
}
