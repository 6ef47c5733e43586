/*
 * Maps an integer id to the location item stream that RxUtil.getLocationItemData builds for it,
 * passing the constructor's fetch flag through unchanged.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.LocationItem
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class LivecamLocationItemMapper(private val shouldFetch: Boolean) :
    Function<Int, ObservableSource<out LocationItem>> {
    override fun apply(it: Int): ObservableSource<out LocationItem> {
        return RxUtil.getLocationItemData(it, shouldFetch)
    }
}
