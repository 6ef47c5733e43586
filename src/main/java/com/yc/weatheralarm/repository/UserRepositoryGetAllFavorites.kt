package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.repository.UserRepository.apiInterface

/**
 * Fetches all favorites of the user.
 */
internal suspend fun getAllFavorites() =
    apiInterface.getAllFavoritesCoroutine().performApiRequest()
