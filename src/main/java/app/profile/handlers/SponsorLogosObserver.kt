/*
 * Rebuilds the sponsor logo area whenever the list of residencies changes. Residencies with a
 * sponsor image are grouped, one group is kept per sponsor image, and each group gets its own
 * inflated SponsorLogosContainer. ResidencyGroupMapper shares groupedResidencies across the whole
 * pass.
 */
package app.profile.handlers

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import ch.jalterix.profile.profil.ProfileOverviewFragment
import ch.jalterix.profile.profil.SponsorLogosContainer
import com.yc.weatheralarm.model.residency.Residency

class SponsorLogosObserver(val fragment: ProfileOverviewFragment) : Observer<List<Residency>?> {
    override fun onChanged(residencies: List<Residency>?) {
        // Report visibility is updated before the null check, so it runs even for an empty list.
        fragment.updateReportVisibility(residencies)

        // A null list throws here. An empty list skips the rebuild, so the logos already shown
        // stay in place.
        if (residencies!!.isNotEmpty()) {
            val groupedResidencies = mutableListOf<Residency>()

            fragment.binding!!.sponsorSection.sponsorLogos.removeAllViews()

            // The sequence is lazy. toList runs the filtering, grouping and deduplication fully
            // before any view is inflated. distinctBy keeps the first group for each sponsor image
            // of a group's first residency.
            residencies.asSequence()
                .filter(HasSponsorImageFilter)
                .map(ResidencyGroupMapper(residencies, groupedResidencies))
                .distinctBy { ResidencySponsorImageMapper.INSTANCE(it.first()) }
                .toList()
                .forEach { group ->
                    val sliderContainer = LayoutInflater.from(fragment.activity).inflate(2131559924, fragment.binding!!.sponsorSection.sponsorLogos, false) as SponsorLogosContainer
                    sliderContainer.setLogosCallback(fragment)
                    // Residencies without a sponsor value are dropped from the container.
                    sliderContainer.showSponsors(group.mapNotNull { it.getResidencySponsorValue() })
                    // The container was inflated with attachToRoot false, so it must be added
                    // explicitly here.
                    fragment.binding!!.sponsorSection.sponsorLogos.addView(sliderContainer)
                }
        }
    }
}
