package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.CoreExtensions
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.LocationItem
import pm.o_2

class AttachFavoriteToLocation(
    private val currentLocationItem: LocationItem,
    private val entityInfo: EntityInfo?
) : o_2<FavoriteComposite, LocationItem> {
    override fun apply(ft: FavoriteComposite): LocationItem {
        // Copies the item instead of changing it, so the shared currentLocationItem stays
        // untouched.
        return currentLocationItem.copy(
            woFavoriteItem = if (entityInfo != null) {
                CoreExtensions.toWOFavoriteItem(entityInfo)
            } else {
                null
            },
            favorite = ft
        )
    }
}
