/*
 * Asks the server whether an email address is available and returns the raw response body as a
 * Resource.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.Resource

import okhttp3.ResponseBody

suspend fun checkEmailAvailability(email: String): Resource<out ResponseBody> {
    return UserRepository.apiInterface.checkEmailAvailability(email).performApiRequest()
}
