package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import io.ApiCallResult

class LogoutUserUseCase {
    suspend operator fun invoke(): Resource<out ApiCallResult?> {
        return InjectorUtils.getIUserRepository().logoutUser()
    }
}
