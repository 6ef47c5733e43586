/*
 * Click handler that opens the report damage dialog for the residencies the user owns that also
 * have an insurance claim URL.
 */
package app.profile.handlers

import android.view.View
import ch.jalterix.profile.profil.ProfileOverviewFragment
import ch.jalterix.profile.residency.ReportDamageHelper
import com.yc.weatheralarm.model.residency.Residencies

class OwnerResidencyClickListener(
    private val residencies: Residencies,
    private val fragment: ProfileOverviewFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ownerResidencies = residencies.residencies.filter { it.isOwner() }
        val reportableResidencies =
            ownerResidencies.filter { !it.getResidencyInsuranceClaimUrl().isNullOrEmpty() }
        ReportDamageHelper.showReportDamageDialog(fragment.requireActivity(), reportableResidencies)
    }

}
