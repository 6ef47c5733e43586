/*
 * Exposes deleteFavoriteCoroutine as a use case and switches to Dispatchers.IO before calling it;
 * both overloads end in the same call.
 */
package com.yc.weatheralarm.usecases.favorites

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.repository.deleteFavoriteCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Deletes a favorite on the server; only after the server confirms it are the cached data of the
 * entity and the local favorite removed (on the IO dispatcher: screens call it from the main one).
 */
class DeleteFavoriteUseCase {

    /**
     * The repository function takes the arguments as favorite id, poi id, type, which differs from
     * this overload's order.
     */
    suspend operator fun invoke(favoriteType: Tile.Type, favoriteId: Int, poiId: Int): Resource<out ResponseBody> =
        withContext(Dispatchers.IO) { deleteFavoriteCoroutine(favoriteId, poiId, favoriteType) }

    /**
     * A tile supplies its type and favoriteIdentifier; the entity id fills the poiId slot.
     */
    suspend operator fun invoke(tile: Tile, entityId: Int): Resource<out ResponseBody> =
        invoke(tile.tileType, tile.favoriteIdentifier, entityId)
}
