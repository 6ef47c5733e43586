/*
 * The onError callback of the residency photo deletion on ProfileOverviewFragment.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** Deleting the residency photo failed: logs it and shows the error dialog. */
class DeleteResidencyPhotoErrorConsumer(private val fragment: ProfileOverviewFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Timber only writes where a tree is planted; the dialog shows regardless.
        Timber.e(t)
        fragment.showError()
    }
}
