/*
 * Success handler for the address update: dismisses the progress dialog, logs the update, then
 * asks the view model to load the profile again.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.Resource
import ch.jalterix.profile.profil.ProfileOverviewFragment
import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

class ResourceSuccessConsumer(
    private val activity: ProfileOverviewFragment
) : Consumer<Any> {
    override fun accept(t: Any) {
        val it = t as Resource<Any?>
        activity.progressDialog?.dismiss()
        Timber.d("Updated user address and flushed Residency!")
        activity.viewModel.loadProfile(true)
    }

}
