/*
 * Extends ViewUtils with a location search that chains the shared location provider into the
 * nearby-search use case, one search at a time, turning each taken fix into exactly one
 * SearchItems.
 */
package app.lottie

import com.yc.weatheralarm.model.PointOfInterestKind
import com.yc.weatheralarm.model.SearchItems
import com.yc.weatheralarm.model.isValid
import com.yc.weatheralarm.usecases.search.NearbySearchUseCase
import com.yc.weatheralarm.util.InjectorUtils
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.rxSingle

/**
 * Finds the place nearest to the device position: searches nearby for each of the first
 * [locationCount] fixes of the location stream (the last known fix comes first, then the live
 * ones) and emits the first result of each search. An invalid fix or a search without results
 * gives an empty [SearchItems]. With [filterWaterStations] only favourite lakes count.
 */
fun ViewUtils.searchLocation(locationCount: Int, filterWaterStations: Boolean): Observable<SearchItems> =
    InjectorUtils.getLocationProvider().locationObservable
        .take(locationCount.toLong())
        .concatMap { location ->
            if (!location.isValid()) {
                // Emitting an empty item instead of skipping keeps one emission per taken fix.
                Observable.just(SearchItems())
            } else {
                // rxSingle runs the suspending use case as a Single. concatMap waits for it before
                // taking up the next fix, so searches never overlap and results arrive in fix
                // order. A failure of the use case itself still ends the stream with an error.
                rxSingle { NearbySearchUseCase().invoke(location.latitude, location.longitude) }
                    .toObservable()
                    .map { resource ->
                        var results = resource.data?.results
                        if (filterWaterStations) {
                            // An item is kept only if its entity type reports a water favourite
                            // and its kind is lake; a null entityType fails the test.
                            results = results?.filter {
                                it.entityType?.isWaterFavorite() == true && it.kind == PointOfInterestKind.lake
                            }
                        }
                        // Null data, null results, or a filter that removed everything all end in
                        // an empty SearchItems.
                        results?.firstOrNull() ?: SearchItems()
                    }
            }
        }
