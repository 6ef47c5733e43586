/*
 * Maps a Residency to its sponsor value's image resource id, or null when there is no sponsor
 * value; INSTANCE provides one shared mapper.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.residency.Residency

class ResidencySponsorImageMapper : (Residency) -> Int? {
    override fun invoke(residency: Residency): Int? {
        return residency.getResidencySponsorValue()?.imageRes
    }

    companion object {
        val INSTANCE = ResidencySponsorImageMapper()
    }
}
