/*
 * Deletes the photo of the residency with the given id through the user repository, and returns
 * its Resource of the response body.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import okhttp3.ResponseBody

class DeleteResidencyPhotoUseCase {
    suspend operator fun invoke(residencyId: String): Resource<out ResponseBody?> {
        return InjectorUtils.getIUserRepository().deleteResidencyPhoto(residencyId)
    }
}
