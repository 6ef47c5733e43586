/*
 * Orders locations by reported accuracy radius, smallest first; locations without accuracy sort
 * after those with one, and two without accuracy compare equal.
 */
package location

import android.location.Location

import java.util.Comparator

class AccuracyComparator : Comparator<Location> {
    override fun compare(l1: Location, l2: Location): Int {
        return if (l1.hasAccuracy() && l2.hasAccuracy()) {
            val one = l1.accuracy
            val two = l2.accuracy

            one.compareTo(two)
        } else if (l1.hasAccuracy() && !l2.hasAccuracy())
            -1
        else if (!l1.hasAccuracy() && l2.hasAccuracy())
            1
        else
            0
    }
}
