/*
 * Downloads radar frames hour group by hour group, starting from the group matching dt's day of
 * year and hour.
 */
package com.yc.weatheralarm.fragments.map

import com.yc.weatheralarm.model.MapFrame
import org.joda.time.DateTime

internal suspend fun MapRadarFragment.downloadFramesForTime(dt: DateTime) {
    // An hour with no frames starts from an empty selection.
    val firstFrameSelection: List<MapFrame> = groupedFrames[Pair(dt.dayOfYear, dt.hourOfDay)] ?: emptyList()
    groupedFrames.map {it.value}.customIterateFrom(firstFrameSelection).forEach {
        downloadFramesFromHourDayGroup(it)
    }
}
