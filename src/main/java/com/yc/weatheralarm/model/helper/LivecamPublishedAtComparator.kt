package com.yc.weatheralarm.model.helper

import com.yc.weatheralarm.db._model.Livecam

/**
 * Sorts newest publishedAt first; entries without publishedAt go last.
 */
class LivecamPublishedAtComparator: java.util.Comparator<Livecam> {
    override fun compare(o1: Livecam?, o2: Livecam?): Int {

        // A null element compares as equal to anything.
        val compareResult = if (o1 == null || o2 == null){
            0
        }else if (o1.publishedAt == null && o2.publishedAt == null) {
            // beiden null dann nicht tauschen
            0
        } else if (o1.publishedAt == null) {
            // dann alles ohne vergleichen
            1
        } else if (o2.publishedAt == null) {
            -1
        } else {
            // dann vergleichen oder einen tieferen
            o2!!.publishedAt!!.compareTo(o1!!.publishedAt!!)
        }

        return compareResult

    }
}
