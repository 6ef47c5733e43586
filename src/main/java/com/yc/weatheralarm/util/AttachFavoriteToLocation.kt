/*
 * RxJava mapper that copies the captured LocationItem, setting its favorite to the emitted
 * FavoriteComposite and its favoriteItem from the captured EntityInfo.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.toWOFavoriteItem
import io.reactivex.rxjava3.functions.Function

class AttachFavoriteToLocation(
    private val currentLocationItem: LocationItem,
    private val entityInfo: EntityInfo?
) : Function<FavoriteComposite, LocationItem> {
    override fun apply(ft: FavoriteComposite): LocationItem {
        // The captured item itself is never changed; with a null EntityInfo the copy's
        // favoriteItem is null.
        return currentLocationItem.copy(
            favoriteItem = if (entityInfo != null) {
                entityInfo.toWOFavoriteItem()
            } else {
                null
            },
            favorite = ft
        )
    }
}
