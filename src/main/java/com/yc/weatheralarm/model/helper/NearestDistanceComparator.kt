/*
 * Orders SearchResult, Livecam and WaterMeasurementsResponse items by ascending distance, choosing
 * the branch from the runtime type of both arguments. Mixed types compare as equal.
 */
package com.yc.weatheralarm.model.helper

import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.model.WaterMeasurementsResponse

import java.util.Comparator

class NearestDistanceComparator: Comparator<Any> {
    override fun compare(item1: Any, item2: Any): Int {
        return if ((item1 is Searchable) && (item2 is Searchable)) {
            (item1 as SearchResult).distance.compareTo((item2 as SearchResult).distance)
        } else if ((item1 is Livecam) && (item2 is Livecam)) {
            item1.distance.compareTo(item2.distance)
        }else if ((item1 is WaterMeasurementsResponse) && (item2 is WaterMeasurementsResponse)) {
            // If either station's distance is null, the pair counts as equal.
            val dist2 = item2.distance?.toDouble()
            val compareResult = if (dist2 != null){
                item1.distance?.compareTo(dist2)
            }else{
                null
            }
            compareResult ?: 0
        } else
        0
    }
}
