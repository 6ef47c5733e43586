package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Tile
import io.reactivex.rxjava3.core.ObservableSource as t_2
import io.reactivex.rxjava3.functions.Function as o_2

internal class CurrentLocationErrorFallback(
    private val currentLocationItem: LocationItem
) : o_2<Throwable, t_2<out Tile>> {
    /**
     * Any error is replaced by the existing current-location item, so the stream keeps going
     * instead of failing.
     */
    override fun apply(it: Throwable): t_2<out Tile> {
        return io.reactivex.rxjava3.core.Observable.just(currentLocationItem)
    }
}
