package com.yc.weatheralarm.usecases.maps

import com.yc.weatheralarm.model.FloodMap
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import lm.d_2
import tk.z_2

class GetFloodMapUseCase {

    object Observables {
        /**
         * Wraps the suspending invoke so callers that need a z_2 can use it; each call builds a
         * new use case.
         */
        fun getAsSingle(): z_2<Resource<FloodMap>> = d_2.a {
            GetFloodMapUseCase().invoke()
        }
    }

    suspend operator fun invoke() : Resource<FloodMap> {
        return InjectorUtils.getMapsRepository().getFloodMap()
    }
}
