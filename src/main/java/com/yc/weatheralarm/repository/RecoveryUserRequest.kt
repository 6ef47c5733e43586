/*
 * Sends recovery data to userRecovery and, in performApiRequest's onSuccess callback, hands the
 * AuthoriseResponse to processLoginResponse.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.UserRecoveryData
import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse
import retrofit2.Response

suspend fun UserRepository.recoveryUserRequest(userRecoveryData: UserRecoveryData): Resource<AuthoriseResponse> {
    val response: Response<AuthoriseResponse> =
        UserRepository.apiInterface.userRecovery(userRecoveryData)
    return response.performApiRequest(onSuccess = {
        UserRepository.processLoginResponse(it)
        it
    })
}
