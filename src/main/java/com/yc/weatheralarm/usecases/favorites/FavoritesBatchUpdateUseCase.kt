/*
 * Forwards the tile updates unchanged to the favorites repository, fetched from InjectorUtils on
 * every call, and returns its Resource untouched.
 */
package com.yc.weatheralarm.usecases.favorites

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.TileUpdate
import com.yc.weatheralarm.util.InjectorUtils
import okhttp3.ResponseBody

/**
 * Sends the order and size of all tiles in one call; the repository stores them locally on
 * success.
 */
class FavoritesBatchUpdateUseCase {
    suspend operator fun invoke(tiles: List<TileUpdate>): Resource<ResponseBody?> =
        InjectorUtils.getFavoritesRepository().favoritesBatchUpdate(tiles)
}
