/*
 * Orders map frames so that those with a timestamp later than now come first; every other frame
 * ties with the rest.
 */
package com.yc.weatheralarm.fragments.map

import com.yc.weatheralarm.model.MapFrame

import java.util.Comparator
import java.util.Date

import kotlin.comparisons.compareValues

class FrameTimestampComparator : Comparator<MapFrame> {

    override fun compare(o1: MapFrame, o2: MapFrame): Int {

        // A null timestamp gives null here, so that frame counts as not in the future.
        val afterDate1 = o1.timestampField?.after(Date())
        val afterDate2 = o2.timestampField?.after(Date())
        // Frames in the future sort before past frames
        return compareValues(
            if (afterDate1 == true) 0 else 1,
            if (afterDate2 == true) 0 else 1
        )
    }
}
