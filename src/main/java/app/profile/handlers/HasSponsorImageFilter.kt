/*
 * Keeps residencies whose sponsor has a non-empty image; a missing sponsor or image yields false.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.residency.Residency

object HasSponsorImageFilter : (Residency) -> Boolean {
    override fun invoke(residency: Residency): Boolean {
        return !residency.getResidencySponsorValue()?.image.isNullOrEmpty()
    }
}
