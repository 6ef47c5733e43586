/*
 * Handles a click by posting a copy of the host's residency with main set, then asks the host to
 * show the main-residency state.
 */
package app.residency.ui

import android.view.View
import ch.jalterix.profile.residency.ResidencyFragment

class ResidencyClickListener(
    val host: ResidencyFragment
) : View.OnClickListener {
    override fun onClick(it: View) {
        host.viewModel.residency.value?.let { residency ->
            host.viewModel.residency.postValue(residency.copy(main = true))
        }
        host.showMainResidencyState()
    }
}
