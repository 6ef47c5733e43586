/*
 * Adds day forecasts from the POI repository to a LocationItem, as an RxJava step that turns a
 * suspending call into an Observable. The coroutine result becomes a stream of at most one item,
 * which is filtered, copied onto the item and replaced by the original item on any error.
 */
package com.yc.weatheralarm.util

import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOWeatherData
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object LocationItemPoiFlowable : Function<LocationItem, ObservableSource<out LocationItem>> {
    override fun apply(l: LocationItem): ObservableSource<out LocationItem> {
        return rxSingle {
            // Without a favorite item, the entity id falls back to 0.
            InjectorUtils.getPoiRepository().getPoiCoroutine(l.favoriteItem?.entityId ?: 0)
        }.toObservable()
            // Drop results that are still loading and have no forecasts yet
            .filter { !it.status.isLoading || !it.data?.dayForecasts.isNullOrEmpty() }
            .map {
                // Only weatherData is replaced, and null data gives an empty forecast list. If the
                // filter drops the result, the stream completes with no item at all.
                l.copy(
                    weatherData = WOWeatherData(
                        dayForecasts = (it.data?.dayForecasts ?: listOf())
                    )
                )
            }
            .onErrorReturnItem(l)
    }
}
