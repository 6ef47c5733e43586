/*
 * Requests a password reset by sending a User built from just the given email, and returns the
 * call's outcome as a Resource.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.performApiRequest

import okhttp3.ResponseBody

suspend fun UserRepository.resetUserPassword(email: String): Resource<ResponseBody> {
    return apiInterface.resetUserPassword(
                    User(email = email)
            ).performApiRequest()
}
