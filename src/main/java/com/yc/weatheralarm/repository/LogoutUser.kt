/*
 * Calls the logout endpoint, and through performApiRequest's onSuccess callback clears stored user
 * data before passing the body through unchanged.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.performApiRequest
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun UserRepository.logoutUser(): Resource<ResponseBody> {
    val response: Response<ResponseBody> = UserRepository.apiInterface.logoutUser()
    return response.performApiRequest(onSuccess = {
        UserRepository.clearUserData()
        it
    })
}
