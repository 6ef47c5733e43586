package com.yc.weatheralarm.util

import app.inappmessaging.d_2
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOWeatherData
import mm.t_2
import pm.o_2

/**
 * Turns one location into a stream of copies that carry the daily forecasts from its POI.
 */
internal object LocationItemPoiFlowable : o_2<LocationItem, t_2<out LocationItem>> {
    override fun apply(l: LocationItem): t_2<out LocationItem> {
        return d_2.a {
            // A location without a favorite item is looked up with entity id 0.
            InjectorUtils.getPoiRepository().getPoiCoroutine(l.favoriteItem?.entityId ?: 0)
        }.l()
            // Drop results that are still loading and have no forecasts yet
            .filter { !it.status.isLoading || !it.data?.dayForecasts.isNullOrEmpty() }
            .map {
                // A result with no data gives an empty forecast list, not a skipped item.
                l.copy(
                    woWeatherData = WOWeatherData(
                        dailyForecasts = (it.data?.dayForecasts ?: listOf())
                    )
                )
            }
            .onErrorReturnItem(l)
    }
}
