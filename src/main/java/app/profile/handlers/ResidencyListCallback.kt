/*
 * An identity mapping on residencies that also binds each residency, the captured list and the
 * view model's residency list into the fragment's residency view.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import com.yc.weatheralarm.model.residency.Residency

class ResidencyListCallback(
    private val presenter: ProfileOverviewFragment,
    private val residencies: ArrayList<Residency>
) : (Residency) -> Residency {
    override fun invoke(residency: Residency): Residency {
        val residencyList = presenter.viewModel.residencyList()
        presenter.binding.residencyInclude.residencyView.bind(residency, residencies, residencyList)
        return residency
    }
}
