package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.performApiRequest
import io.ApiCallResult
import retrofit2.Response

suspend fun UserRepository.logoutUser(): Resource<ApiCallResult> {
    val response: Response<ApiCallResult> = UserRepository.apiInterface.logoutUser()
    // Local user data is cleared only on a successful response; a failed logout keeps it.
    return response.performApiRequest(onSuccess = {
        UserRepository.clearUserData()
        it
    })
}
