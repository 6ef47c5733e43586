package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import io.ApiCallResult

class ResetUserPasswordUseCase {
    /**
     * Asks the server to reset the password for this email.
     */
    suspend operator fun invoke(email: String): Resource<out ApiCallResult?> {
        return InjectorUtils.getIUserRepository().resetUserPassword(email)
    }
}
