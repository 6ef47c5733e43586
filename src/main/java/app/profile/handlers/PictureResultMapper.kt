/*
 * Turns the copy result of a picked photo into an upload step.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import io.reactivex.rxjava3.functions.Function

/** Uploads the copied photo of the fragment; passes on whether there was one. */
class PictureResultMapper(private val fragment: ProfileOverviewFragment) : Function<Boolean, Boolean> {
    override fun apply(copied: Boolean): Boolean {
        if (copied) {
            // The upload uses the path the view model holds, so that path must be set before true
            // arrives.
            fragment.uploadPicture(fragment.viewModel.picturePath)
        }
        return copied
    }
}
