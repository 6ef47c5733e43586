package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.repository.UserRepository.apiInterface
import com.yc.weatheralarm.repository.UserRepository.clearUserData

/**
 * Deletes the user profile and clears the locally stored user data
 * once the response is processed.
 */
internal suspend fun deleteUserProfile() =
    apiInterface.deleteUserProfile().performApiRequest(onSuccess = {
        clearUserData()
        it
    })
