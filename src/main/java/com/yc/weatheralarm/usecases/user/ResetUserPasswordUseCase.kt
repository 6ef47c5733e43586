/*
 * Requests a password reset for the given email through the user repository and returns its
 * Resource.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import okhttp3.ResponseBody

class ResetUserPasswordUseCase {
    suspend operator fun invoke(email: String): Resource<out ResponseBody?> {
        return InjectorUtils.getIUserRepository().resetUserPassword(email)
    }
}
