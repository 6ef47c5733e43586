/*
 * Looks up point-of-interest info for a latitude/longitude through the search repository, with an
 * Rx wrapper for callers outside coroutines.
 */
package com.yc.weatheralarm.usecases.pois

import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.util.InjectorUtils
import io.reactivex.rxjava3.core.Observable

class GetPoiForLocationUseCase {

    object Observables {
        fun getAsObservable(lat: Double, long: Double): Observable<Resource<PoiInfo>> {
            // Each subscription builds a new use case and emits its single Resource as a one-item
            // Observable.
            return rxSingle {
                GetPoiForLocationUseCase().invoke(lat, long)
            }.toObservable()
        }
    }

    suspend operator fun invoke(lat: Double, lng: Double): Resource<PoiInfo> {
        return InjectorUtils.getISearchRepository().getPoiForLocation(lat, lng)
    }
}
