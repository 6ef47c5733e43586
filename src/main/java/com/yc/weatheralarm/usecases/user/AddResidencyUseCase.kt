/*
 * Adds a residency by passing it to the user repository's validating add, and returns the
 * repository's Resource unchanged.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.util.InjectorUtils

class AddResidencyUseCase {
    suspend operator fun invoke(residency: Residency): Resource<Residency> {
        return InjectorUtils.getIUserRepository().addResidencyWithValidationOrDelay(residency)
    }
}
