package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOEvent
import pm.Function6

/**
 * Wraps the event in a LocationItem; a null data leaves eventData null.
 */
object EventResourceToLocationItem : Function6<Resource<WOEvent>, LocationItem> {
    override fun apply(t1: Resource<WOEvent>): LocationItem {
        return LocationItem(eventData = t1.data)
    }
}
