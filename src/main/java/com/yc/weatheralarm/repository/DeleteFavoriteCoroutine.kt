/*
 * Deletes a favorite on the server by its identifier. Only after a successful response does it
 * remove the shared-preference data for that entity and tile type and delete the favorite from the
 * local data source. The response body is passed through unchanged.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Tile

import okhttp3.ResponseBody

internal suspend fun deleteFavoriteCoroutine(favoriteIdentifier: Int, entityId: Int, tileType: Tile.Type): Resource<out ResponseBody> =
    UserRepository.apiInterface.deleteFavoriteCoroutine(favoriteIdentifier).performApiRequest(
        onSuccess = {
            UserRepository.apply {
                removeFavoriteDataFromSharedPrefs(entityId, tileType)
                userDataSource.deleteFavorite(favoriteIdentifier)
            }
            it
        }
    )
