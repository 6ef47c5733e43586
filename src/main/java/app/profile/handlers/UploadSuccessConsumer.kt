/*
 * Ends the photo copy chain on ProfileOverviewFragment.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/** A picked photo that could not be copied is reported as an error. */
class UploadSuccessConsumer(private val fragment: ProfileOverviewFragment) : Consumer<Boolean> {
    override fun accept(copied: Boolean) {
        Timber.d("Picked photo copied: $copied")
        // Only false shows the error; true is just logged here, and any upload is left to other
        // steps.
        if (!copied) {
            fragment.showError()
        }
    }
}
