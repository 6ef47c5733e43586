/*
 * Asks the user repository whether an email is available, and returns its Resource holding the raw
 * response body, which may be null.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import okhttp3.ResponseBody

class CheckEmailAvailabilityUseCase {
    suspend operator fun invoke(email: String): Resource<out ResponseBody?> {
        return InjectorUtils.getIUserRepository().checkEmailAvailability(email)
    }
}
