/*
 * Wraps RxUtil.createAddTileObservableCoroutine as an invokable use case; the item goes in
 * unchanged and the tile comes back as is.
 */
package com.yc.weatheralarm.usecases.favorites

import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.helper.Favoriteable
import com.yc.weatheralarm.util.RxUtil

/**
 * Adds the item as a favorite and returns its tile, marked as loading; null when the add failed.
 */
class AddToFavoriteUseCase {
    suspend operator fun invoke(item: Favoriteable): Tile? =
        RxUtil.createAddTileObservableCoroutine(item)
}
