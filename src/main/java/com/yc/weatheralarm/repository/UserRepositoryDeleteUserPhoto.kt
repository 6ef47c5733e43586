/*
 * Asks the API to delete the user photo, passing the call through performApiRequest.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.repository.UserRepository.apiInterface

internal suspend fun deleteUserPhoto() =
    apiInterface.deleteUserPhoto().performApiRequest()
