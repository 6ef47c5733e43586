/*
 * Forwards a residency id and a local image path to the user repository's residency photo upload
 * and returns its Resource result.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.UploadImageResponse
import com.yc.weatheralarm.util.InjectorUtils

class UploadResidencyPhotoUseCase {
    suspend operator fun invoke(residencyId: String, imagePath: String): Resource<UploadImageResponse?> {
        return InjectorUtils.getIUserRepository().uploadResidencyPhoto(residencyId, imagePath)
    }
}
