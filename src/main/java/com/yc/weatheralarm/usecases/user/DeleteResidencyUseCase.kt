/*
 * Deletes the given residency through the user repository and returns the repository's Resource,
 * whose body may be null.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.util.InjectorUtils
import okhttp3.ResponseBody

class DeleteResidencyUseCase {
    suspend operator fun invoke(residency: Residency): Resource<out ResponseBody?> {
        return InjectorUtils.getIUserRepository().deleteResidency(residency)
    }
}
