package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.repository.UserRepository.apiInterface

/**
 * getEventForId call retrieves a WOEvent object
 */
internal suspend fun getEventForId(id: Int) =
    apiInterface.getEventForId(id).performApiRequest()
