/*
 * Wraps a resource's event into a new location item with all other fields defaulted; missing data
 * gives a null event.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOEvent
import io.reactivex.rxjava3.functions.Function

object EventResourceToLocationItem : Function<Resource<WOEvent>, LocationItem> {
    override fun apply(t1: Resource<WOEvent>): LocationItem {
        return LocationItem(eventData = t1.data)
    }
}
