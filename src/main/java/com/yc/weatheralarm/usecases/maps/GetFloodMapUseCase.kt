package com.yc.weatheralarm.usecases.maps

import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.model.FloodMap
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import io.reactivex.rxjava3.core.Single

class GetFloodMapUseCase {

    object Observables {
        /**
         * Wraps the suspending invoke so callers that need a Single can use it; each call builds a
         * new use case.
         */
        fun getAsSingle(): Single<Resource<FloodMap>> = rxSingle {
            GetFloodMapUseCase().invoke()
        }
    }

    suspend operator fun invoke() : Resource<FloodMap> {
        return InjectorUtils.getMapsRepository().getFloodMap()
    }
}
