/*
 * Shows progress at once and reloads residencies after a three-second delay on the main thread.
 */
package app.residency.ui

import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import ch.jalterix.profile.residency.ResidencyFragment

class ResidencyRefreshClickListener(
        private val fragment: ResidencyFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.run {
            // The timer subscription is kept in the view model's disposables, so disposing them
            // cancels a pending reload. Errors go to logError.
            disposables.add(Completable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe({
                loadResidenciesAutomatically()
            }, this::logError))
            showProgress.postValue(true)
        }
    }
}
