/*
 * The completion callback of the camera photo upload step; it only logs.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import io.reactivex.rxjava3.functions.Action
import timber.log.Timber

/** Runs once the camera photo has been handed to the upload. */
class SaveFileCompleteAction(
    private val fragment: ProfileOverviewFragment,
    private val filename: String
) : Action {
    override fun run() {
        // A debug line through Timber, written only where a tree is planted; the file name
        // identifies the photo.
        Timber.d("Uploading camera photo $filename")
    }
}
