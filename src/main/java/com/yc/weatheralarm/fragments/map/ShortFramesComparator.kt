/*
 * Orders map frames by a given comparator and breaks its ties by timestamp relative to the current
 * time.
 */
package com.yc.weatheralarm.fragments.map

import com.yc.weatheralarm.model.MapFrame
import java.util.Date

class ShortFramesComparator(
    private val thenComparator: Comparator<MapFrame>
) : Comparator<MapFrame> {
    override fun compare(o1: MapFrame, o2: MapFrame): Int {
        val baseCompare = thenComparator.compare(o1, o2)

        return if (baseCompare == 0) {
            // The "this" values belong to o2 and the "other" values to o1; a missing timestamp
            // counts as past with the smallest value, so it sorts after every other past frame.
            val thisValue = o2.timestampField?.time ?: Long.MIN_VALUE
            val otherValue = o1.timestampField?.time ?: Long.MIN_VALUE

            val thisIsFuture = o2.timestampField?.after(Date(System.currentTimeMillis())) == true
            val otherIsFuture = o1.timestampField?.after(Date(System.currentTimeMillis())) == true

            // Future frames ascending, past frames descending, future frames before past frames
            if (thisIsFuture && otherIsFuture) {
                otherValue.compareTo(thisValue)
            } else if (!thisIsFuture && !otherIsFuture) {
                thisValue.compareTo(otherValue)
            } else if (otherIsFuture) {
                -1
            } else {
                1
            }
        } else {
            baseCompare
        }

    }
}
