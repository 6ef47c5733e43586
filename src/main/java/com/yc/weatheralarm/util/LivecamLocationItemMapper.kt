package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.LocationItem
import mm.RxSingleSource
import pm.Function6

/**
 * shouldFetch is passed unchanged to RxUtil.getLocationItemData with the POI id.
 */
class LivecamLocationItemMapper(private val shouldFetch: Boolean) :
    Function6<Int, RxSingleSource<out LocationItem>> {
    override fun apply(it: Int): RxSingleSource<out LocationItem> {
        return RxUtil.getLocationItemData(it, shouldFetch)
    }
}
