/*
 * Passes edited user data to the user repository's coroutine profile update and returns its
 * Resource result unchanged, without switching dispatcher.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.logic.login.RegisterResponse
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.util.InjectorUtils

class UpdateUserProfileUseCase {
    suspend operator fun invoke(editedUserData: User): Resource<RegisterResponse> {
        return InjectorUtils.getIUserRepository().updateUserProfileCoroutine(editedUserData)
    }
}
