package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import logging.AppLogger
import rx.Consumer

class ProfileErrorConsumer(
    private val activity: ProfileOverviewFragment
) : Consumer<Any?> {
    /**
     * Logs at error level, closes any progress dialog, then shows the generic profile error.
     */
    override fun accept(t: Any?) {
        val error = t as Throwable
        AppLogger.logTarget.e(error)
        activity.progressDialog?.dismiss()
        ProfileOverviewFragment.showError(activity)
    }

}
