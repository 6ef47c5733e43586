/*
 * Orders SearchResult, Livecam and WaterMeasurementsResponse objects by title, ignoring case, in
 * the direction set by isAscending. compare picks a private helper from the runtime type of both
 * arguments. Pairs of mixed or unknown types, and null arguments, compare as equal. Livecam and
 * station titles are NFD-normalized before lowercasing, so a title starting with É sorts among
 * those starting with e instead of after z; SearchResult titles are only lowercased.
 */
package com.yc.weatheralarm.model.helper

import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.model.WaterMeasurementsResponse

import java.util.Locale

class NameComparator ( var isAscending: Boolean) : java.util.Comparator<Any> {

    /**
     * Both arguments are cast to SearchResult, so callers must pass Searchable items that are
     * SearchResult instances.
     */
    private fun compareSearchable(o1: Any?, o2: Any?): Int {
        var compareResult = 0
        val obj1 = o1 as SearchResult
        val obj2 = o2 as SearchResult

        // If either title is null, the pair counts as equal, so its order is left to the sort.
        compareResult = if ((obj1.title != null) && (obj2.title != null)) {
            if (isAscending) {
                // Lowercasing with Locale.US keeps the order the same whatever the device locale
                // is, for example for the Turkish dotless i.
                obj1.title.lowercase(Locale.US)
                    .compareTo(obj2.title.lowercase(Locale.US))
            } else {
                obj2.title.lowercase(Locale.US)
                    .compareTo(obj1.title.lowercase(Locale.US))
            }
        } else {
            0
        }
        return compareResult
    }

    private fun compareLivecams(o1: Livecam?, o2: Livecam?): Int {

        val compareResult = if (o1 == null || o2 == null){
            0
        }else if (isAscending) {
            java.text.Normalizer.normalize(o1!!.title, java.text.Normalizer.Form.NFD).lowercase(java.util.Locale.US)
                .compareTo(java.text.Normalizer.normalize(o2!!.title, java.text.Normalizer.Form.NFD).lowercase(java.util.Locale.US))
        } else {
            // Descending order swaps the operands rather than negating the result.
            java.text.Normalizer.normalize(o2!!.title, java.text.Normalizer.Form.NFD).lowercase(java.util.Locale.US)
                .compareTo(java.text.Normalizer.normalize(o1!!.title, java.text.Normalizer.Form.NFD).lowercase(java.util.Locale.US))
        }
        return compareResult

    }

    private fun compareWaterStations(o1: WaterMeasurementsResponse?, o2: WaterMeasurementsResponse?): Int {

        val compareResult = if (o1 == null || o2 == null){
            0
        }else if (isAscending) {
            java.text.Normalizer.normalize(o1!!.locationTitle, java.text.Normalizer.Form.NFD).lowercase(java.util.Locale.US)
                .compareTo(java.text.Normalizer.normalize(o2!!.locationTitle, java.text.Normalizer.Form.NFD).lowercase(java.util.Locale.US))
        } else {
            java.text.Normalizer.normalize(o2!!.locationTitle, java.text.Normalizer.Form.NFD).lowercase(java.util.Locale.US)
                .compareTo(java.text.Normalizer.normalize(o1!!.locationTitle, java.text.Normalizer.Form.NFD).lowercase(java.util.Locale.US))
        }
        return compareResult

    }

    override fun compare(o1: Any?, o2: Any?): Int {

        return if ((o1 is Searchable) && (o2 is Searchable)){
            compareSearchable(o1, o2)
        }else if ((o1 is Livecam) && (o2 is Livecam)){
            compareLivecams(o1, o2)
        }else if ((o1 is WaterMeasurementsResponse) && (o2 is WaterMeasurementsResponse)){
            compareWaterStations(o1, o2)
        }else{
            // Mixed types, and any null argument, fall through to here, because null fails every
            // type check.
            0
        }

    }
}
