/*
 * Error handler for the profile overview: logs the throwable at error level, dismisses any open
 * progress dialog, then calls the fragment's showError.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

class ProfileErrorConsumer(
    private val activity: ProfileOverviewFragment
) : Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        Timber.e(error)
        activity.progressDialog?.dismiss()
        activity.showError()
    }

}
