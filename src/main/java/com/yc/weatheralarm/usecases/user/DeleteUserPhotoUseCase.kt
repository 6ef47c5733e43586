/*
 * Removes the user photo through the user repository and passes back its Resource of an optional
 * response body.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import okhttp3.ResponseBody

class DeleteUserPhotoUseCase {
    suspend operator fun invoke(): Resource<out ResponseBody?> {
        return InjectorUtils.getIUserRepository().deleteUserPhoto()
    }
}
