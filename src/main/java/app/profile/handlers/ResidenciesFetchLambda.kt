/*
 * Fetches residencies by running a new GetResidenciesUseCase on each call and ignores the given
 * scope.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residencies
import com.yc.weatheralarm.usecases.user.GetResidenciesUseCase
import kotlinx.coroutines.CoroutineScope

class ResidenciesFetchLambda : suspend (CoroutineScope) -> Resource<Residencies?> {
    override suspend fun invoke(scope: CoroutineScope): Resource<Residencies?> {
        return GetResidenciesUseCase().invoke()
    }
}
