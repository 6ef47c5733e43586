/*
 * Builds a User from the email and password and logs in through the user repository; it returns
 * the raw Retrofit Response, not a Resource.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.serviceobjects.LoginResponse
import com.yc.weatheralarm.util.InjectorUtils
import retrofit2.Response

class LoginUserUseCase {
    suspend operator fun invoke(email: String, password: String): Response<LoginResponse> {
        return InjectorUtils.getIUserRepository().loginUser(User.buildUser(email, password))
    }
}
