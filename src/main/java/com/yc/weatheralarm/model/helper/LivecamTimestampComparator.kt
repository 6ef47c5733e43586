package com.yc.weatheralarm.model.helper

import com.yc.weatheralarm.db._model.Livecam

/**
 * Sorts newest shotTimestamp first; entries without shotTimestamp go last.
 */
class LivecamTimestampComparator: java.util.Comparator<Livecam> {
    override fun compare(o1: Livecam?, o2: Livecam?): Int {

        // A null element compares as equal to anything.
        val compareResult = if (o1 == null || o2 == null){
            0
        }else if (o1.shotTimestamp == null && o2.shotTimestamp == null) {
            // beiden null dann nicht tauschen
            0
        } else if (o1.shotTimestamp == null) {
            // dann alles ohne vergleichen
            1
        } else if (o2.shotTimestamp == null) {
            -1
        } else {
            // dann vergleichen oder einen tieferen
            o2!!.shotTimestamp!!.compareTo(o1!!.shotTimestamp!!)
        }

        return compareResult

    }
}
