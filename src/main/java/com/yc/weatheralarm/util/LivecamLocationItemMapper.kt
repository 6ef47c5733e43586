package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.LocationItem
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * shouldFetch is passed unchanged to RxUtil.getLocationItemData with the POI id.
 */
class LivecamLocationItemMapper(private val shouldFetch: Boolean) :
    Function<Int, SingleSource<out LocationItem>> {
    override fun apply(it: Int): SingleSource<out LocationItem> {
        return RxUtil.getLocationItemData(it, shouldFetch)
    }
}
