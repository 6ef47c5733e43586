/*
 * Sends an edited residency to the user repository from InjectorUtils and returns its Resource
 * result, running the call on the IO dispatcher.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateResidencyUseCase {
    suspend operator fun invoke(residency: Residency): Resource<Residency> = withContext(
        context = Dispatchers.IO
    ) {
        InjectorUtils.getIUserRepository().updateResidency(residency)
    }
}
