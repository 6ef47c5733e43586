/*
 * Logs in with an ID token through the user repository's googleLogin, and returns the logged-in
 * user wrapped in a Resource.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.util.InjectorUtils

class GoogleLoginUseCase {
    suspend operator fun invoke(idToken: String) : Resource<User?> {
        return InjectorUtils.getIUserRepository().googleLogin(idToken)
    }
}
