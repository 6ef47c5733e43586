package com.yc.weatheralarm.usecases.maps

import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import io.reactivex.rxjava3.core.Observable

class GetGeoJsonUseCase  {

    /**
     * Returns the repository resource unchanged, so callers must check its status themselves.
     */
    suspend operator fun invoke(): Resource<String?> {
        return InjectorUtils.getMapsRepository().getGeoJsonData()
    }

    object Observables {
        /**
         * Each subscription builds a new use case instance and runs a fresh repository call.
         */
        fun getAsObservable(): Observable<Resource<String?>> {
            // Wraps the suspend call in a single and exposes it as an observable
            return rxSingle { GetGeoJsonUseCase()() }.toObservable()
        }
    }
}
