package app.residency.ui

import android.view.View
import app.util.timer
import ch.jalterix.profile.residency.ResidencyFragment

class ResidencyRefreshClickListener(
        private val fragment: ResidencyFragment
) : View.OnClickListener {
    /**
     * Waits through a short timer before reloading residencies and shows progress at once.
     */
    override fun onClick(view: View) {
        fragment.viewModel.run {
            disposables.add(timer(3, false).subscribe({
                loadResidenciesAutomatically()
            }, this::logError))
            showProgress.postValue(true)
        }
    }
}
