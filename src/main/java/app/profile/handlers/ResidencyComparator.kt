/*
 * A single main residency sorts first. Otherwise names compare ignoring case, so "bern" and "Bern"
 * tie, and two main residencies go by name.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.residency.Residency

/** The main residency first, the others by name. */
class ResidencyComparator : Comparator<Residency> {
    override fun compare(a: Residency, b: Residency): Int = when {
        a.main && !b.main -> -1
        !a.main && b.main -> 1
        else -> a.name.compareTo(b.name, ignoreCase = true)
    }
}
