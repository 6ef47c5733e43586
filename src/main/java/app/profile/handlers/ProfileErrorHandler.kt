package app.profile.handlers

import android.view.View
import ch.jalterix.profile.profil.ProfileOverviewFragment
import pm.g_2

/**
 * Logs the error, hides the loading indicator and shows the error UI.
 */
class ProfileErrorHandler(val fragment: ProfileOverviewFragment) : g_2<Throwable> {
    override fun accept(t: Throwable) {
        hq.a_2.a.e(t)
        fragment.binding.loadingIndicator.visibility = View.GONE
        ProfileOverviewFragment.showError(fragment)
    }
}
