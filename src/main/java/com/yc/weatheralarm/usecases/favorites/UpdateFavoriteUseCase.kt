/*
 * Calls updateFavorite with the item and its favoriteId. Only when the status is SUCCESS does it
 * mirror the item into the user database on the IO dispatcher, and the server's Resource is
 * returned unchanged.
 */
package com.yc.weatheralarm.usecases.favorites

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the changed favorite (subscription, chosen dates) to the server and, on success, writes the
 * same changes to the local database.
 */
class UpdateFavoriteUseCase {
    suspend operator fun invoke(item: WOFavoriteItem): Resource<WOFavoriteItem?> {
        val resource = InjectorUtils.getFavoritesRepository().updateFavorite(item, item.favoriteId)
        if (resource.status == Status.SUCCESS) {
            withContext(Dispatchers.IO) {
                // The item's own orderNumber is passed on, so the local update keeps the position
                // the item carries.
                InjectorUtils.getUserDatabase().updateFavoriteItem(item, item.orderNumber)
            }
        }
        return resource
    }
}
