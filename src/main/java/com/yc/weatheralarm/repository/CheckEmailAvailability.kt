package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.Resource

import io.ApiCallResult

suspend fun checkEmailAvailability(email: String): Resource<out ApiCallResult> {
    // Returns the raw result; callers read availability from it.
    return UserRepository.apiInterface.checkEmailAvailability(email).performApiRequest()
}
