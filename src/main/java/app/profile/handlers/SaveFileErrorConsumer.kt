/*
 * The onError callback of the camera photo upload on ProfileOverviewFragment.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** Logs a failed camera photo upload and shows the error dialog. */
class SaveFileErrorConsumer(private val fragment: ProfileOverviewFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Timber only writes where a tree is planted; the dialog shows either way.
        Timber.e(t)
        fragment.showError()
    }
}
