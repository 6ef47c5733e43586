/*
 * Fetches the user from the user repository as a Resource whose data may be null.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.util.InjectorUtils

class GetUserUseCase {
    suspend operator fun invoke() : Resource<User?> {
        return InjectorUtils.getIUserRepository().getUserCoroutine()
    }
}
