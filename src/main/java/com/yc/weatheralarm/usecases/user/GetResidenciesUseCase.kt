/*
 * Loads the residencies through the user repository's coroutine call; the data in the Resource may
 * be null.
 */
package com.yc.weatheralarm.usecases.user

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residencies
import com.yc.weatheralarm.util.InjectorUtils

class GetResidenciesUseCase {
    suspend operator fun invoke() : Resource<Residencies?> {
        return InjectorUtils.getIUserRepository().getResidenciesCoroutine()
    }
}
