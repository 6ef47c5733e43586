/*
 * Supplies an RxJava error handler that replaces any failure with the current-location item given
 * at construction.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Tile
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class CurrentLocationErrorFallback(
    private val currentLocationItem: LocationItem
) : Function<Throwable, ObservableSource<out Tile>> {
    override fun apply(it: Throwable): ObservableSource<out Tile> {
        // The throwable is ignored, so every error maps to the same one-item stream.
        return io.reactivex.rxjava3.core.Observable.just(currentLocationItem)
    }
}
