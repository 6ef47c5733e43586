/*
 * Declares suspending calls for adding, deleting, batch-updating and updating favorites. Add and
 * update return the WOFavoriteItem model, while delete and batch update return the raw
 * ResponseBody.
 */
package com.yc.weatheralarm.repository.interfaces.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.TileUpdate
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

import okhttp3.ResponseBody

interface IFavoritesRepository {

    suspend fun addFavoriteCoroutine(requestData: AddFavoriteRequest): Resource<WOFavoriteItem>

    /**
     * A favorite is addressed here by three values together: its Tile.Type, its favorite
     * identifier and its entity id.
     */
    suspend fun deleteFavoriteCoroutine(tileType: Tile.Type, favoriteIdentifier: Int, entityId: Int): Resource<ResponseBody>

    suspend fun favoritesBatchUpdate(requestData: List<TileUpdate>): Resource<ResponseBody>

    /**
     * Unlike addFavoriteCoroutine, the wrapped item is nullable, so a successful result may carry
     * no item.
     */
    suspend fun updateFavorite(item: WOFavoriteItem, favoriteId: Int): Resource<WOFavoriteItem?>
}
