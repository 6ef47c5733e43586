/*
 * Rx error consumer for profile loading: it logs the throwable, hides the loading indicator and
 * shows the fragment's error state.
 */
package app.profile.handlers

import android.view.View
import ch.jalterix.profile.profil.ProfileOverviewFragment
import io.reactivex.rxjava3.functions.Consumer

class ProfileErrorHandler(val fragment: ProfileOverviewFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
        // Requires the fragment's binding to be non-null. If the view has been destroyed, the !!
        // throws.
        fragment.binding!!.loadingIndicator.visibility = View.GONE
        fragment.showError()
    }
}
