/*
 * Sends an add-favorite request through the shared API interface and returns the outcome as a
 * Resource, without changing any local data.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

suspend fun addFavoriteCoroutine(request: AddFavoriteRequest): Resource<WOFavoriteItem> =
    UserRepository.apiInterface.addFavoriteCoroutine(request).performApiRequest()
