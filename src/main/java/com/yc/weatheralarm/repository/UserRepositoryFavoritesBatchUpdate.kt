package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.serviceobjects.FavoritesBatchUpdateRequest
import com.yc.weatheralarm.model.serviceobjects.TileUpdate
import com.yc.weatheralarm.repository.UserRepository.apiInterface

/**
 * Sends all given tile updates to the favorites batch update call.
 *
 * @param requestData - list of TileUpdate objects
 */
internal suspend fun favoritesBatchUpdate(requestData: MutableList<TileUpdate>) =
    apiInterface.favoritesBatchUpdate(FavoritesBatchUpdateRequest(requestData)).performApiRequest()
