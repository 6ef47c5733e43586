/*
 * Sorts Livecam items by altitude, ascending or descending according to the mutable isAscending
 * flag, and compares the values as Ints after toInt().
 */
package com.yc.weatheralarm.model.helper

import com.yc.weatheralarm.db._model.Livecam

import java.util.Comparator

class AltitudeComparator(var isAscending: Boolean) : Comparator<Livecam> {

    /**
     * A null item counts the same as a missing altitude, so it sorts last either way: (null, 500)
     * returns 1 and two missing altitudes return 0.
     */
    override fun compare(item1: Livecam?, item2: Livecam?): Int {
        //both == null:
        if ((item1?.altitude == null) && (item2?.altitude == null))
            return 0
        //item1 == null
        if (item1?.altitude == null)
            return 1
        //item2 == null
        if (item2?.altitude == null)
            return -1

        if (isAscending)
            return (item1.altitude!!.toInt()).compareTo(item2.altitude!!.toInt())//ASC
        else
            return (item2.altitude!!.toInt()).compareTo(item1.altitude!!.toInt())//DESC
    }
}
