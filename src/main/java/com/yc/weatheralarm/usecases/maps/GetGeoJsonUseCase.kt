package com.yc.weatheralarm.usecases.maps

import app.inappmessaging.d_2
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import mm.o_2

class GetGeoJsonUseCase  {

    /**
     * Returns the repository resource unchanged, so callers must check its status themselves.
     */
    suspend operator fun invoke(): Resource<String> {
        return InjectorUtils.getMapsRepository().getGeoJsonData()
    }

    object Observables {
        /**
         * Each subscription builds a new use case instance and runs a fresh repository call.
         */
        fun getAsObservable(): o_2<Resource<String>> {
            // Wraps the suspend call in a single and exposes it as an observable
            return d_2.a { GetGeoJsonUseCase()() }.l()
        }
    }
}
