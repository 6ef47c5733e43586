/*
 * Sends an edited favorite to the server under its id and returns the server's version of the item
 * in a Resource. This function changes no local state.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.UpdateFavoriteRequest
import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

suspend fun UserRepository.updateFavorite(favoriteId: Int,
                                          item: WOFavoriteItem): Resource<WOFavoriteItem> {
    return apiInterface.updateFavoriteCoroutine(favoriteId, UpdateFavoriteRequest(item)).performApiRequest()
}
