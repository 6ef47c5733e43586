/*
 * Builds sponsor-image groups one residency at a time.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.residency.Residency

/**
 * Maps a residency to the group of all [residencies] with the same sponsor image; each group is
 * also collected in [grouped].
 */
class ResidencyGroupMapper(
    private val residencies: List<Residency>,
    private val grouped: MutableList<Residency>
) : (Residency) -> List<Residency> {
    override fun invoke(residency: Residency): List<Residency> {
        val image = ResidencySponsorImageMapper.INSTANCE(residency)
        // The given residency matches its own image, so the group includes it whenever it is in
        // the list.
        val group = residencies.filter { ResidencySponsorImageMapper.INSTANCE(it) == image }
        // Only members not already in grouped are added, so mapping two residencies of one group
        // lists each member once.
        grouped.addAll(group.filter { it !in grouped })
        return group
    }
}
