/*
 * Wraps the User in a UserWrapper and posts it to the login endpoint, returning the raw Retrofit
 * response without converting it to a Resource.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.UserWrapper
import com.yc.weatheralarm.model.serviceobjects.LoginResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

suspend fun CoroutineScope.loginUser(user: User): Response<LoginResponse> {
    val userWrapper = UserWrapper(user = user)
    return UserRepository.apiInterface.loginUser(userWrapper)
}
