package com.yc.weatheralarm.usecases.pois

import app.inappmessaging.d_2
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import mm.o_2

class GetPoiForLocationUseCase {

    object Observables {
        /**
         * Each subscription runs a fresh use case, so repeated subscriptions issue repeated
         * requests for the same coordinates.
         */
        fun getAsObservable(lat: Double, long: Double): o_2<Resource<PoiInfo>> {
            return d_2.a {
                GetPoiForLocationUseCase().invoke(lat, long)
            }.l()
        }
    }

    /**
     * The repository's Resource is passed through unchanged, including its error state.
     */
    suspend operator fun invoke(lat: Double, lng: Double): Resource<PoiInfo> {
        return InjectorUtils.getISearchRepository().getPoiForLocation(lat, lng)
    }
}
