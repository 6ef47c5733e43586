package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import io.ApiCallResult

class DeleteResidencyPhotoUseCase {
    /**
     * Removes the photo of the residency with this id through the user repository.
     */
    suspend operator fun invoke(residencyId: String): Resource<out ApiCallResult?> {
        return InjectorUtils.getIUserRepository().deleteResidencyPhoto(residencyId)
    }
}
