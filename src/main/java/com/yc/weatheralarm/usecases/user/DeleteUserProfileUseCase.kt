/*
 * Deletes the user profile through the user repository and passes back the Resource it returns.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import okhttp3.ResponseBody

class DeleteUserProfileUseCase {
    suspend operator fun invoke(): Resource<out ResponseBody?> {
        return InjectorUtils.getIUserRepository().deleteUserProfile()
    }
}
