/*
 * Forwards a local image path to the user repository's user photo upload and returns its Resource
 * result unchanged.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.UploadImageResponse
import com.yc.weatheralarm.util.InjectorUtils

class UploadUserPhotoUseCase {
    suspend operator fun invoke(imagePath: String): Resource<UploadImageResponse?> {
        return InjectorUtils.getIUserRepository().uploadUserPhoto(imagePath)
    }
}
