/*
 * The onError callback of the photo copy or upload on ProfileOverviewFragment.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** Logs a failed photo copy or upload and shows the error dialog. */
class UploadErrorConsumer(private val fragment: ProfileOverviewFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Timber only writes where a tree is planted; the dialog shows regardless.
        Timber.e(t)
        fragment.showError()
    }
}
