/*
 * Suspending helper that builds a fresh AddFavorableUseCase on each call and returns the Resource
 * it produces for the given item.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.helper.Favoriteable
import com.yc.weatheralarm.usecases.favorites.AddFavorableUseCase

suspend fun addFavorableItem(favoriteItem: Favoriteable): Resource<FavoriteComposite> {
    val afuc = AddFavorableUseCase()
    return afuc.invoke(favoriteItem)
}
