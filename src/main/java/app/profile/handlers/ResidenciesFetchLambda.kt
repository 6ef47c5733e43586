package app.profile.handlers

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residencies
import com.yc.weatheralarm.usecases.user.GetResidenciesUseCase

/**
 * Ignores the coroutine scope argument; each call builds a fresh use case and returns its result.
 */
class ResidenciesFetchLambda : suspend (vn.h0_2) -> Resource<Residencies> {
    override suspend fun invoke(scope: vn.h0_2): Resource<Residencies> {
        return GetResidenciesUseCase().invoke()
    }
}
