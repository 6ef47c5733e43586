/*
 * Sends a batch of tile updates to the favorites batch-update use case and returns its
 * Resource-wrapped, possibly null, response body.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.TileUpdate
import com.yc.weatheralarm.usecases.favorites.FavoritesBatchUpdateUseCase
import okhttp3.ResponseBody

suspend fun saveTilesUpdates(tilesList: List<TileUpdate>): Resource<ResponseBody?> = FavoritesBatchUpdateUseCase().invoke(tilesList)
