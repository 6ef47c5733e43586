/*
 * Handles the residency photo upload result on ProfileOverviewFragment.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import io.reactivex.rxjava3.functions.Consumer

/** Result of a residency photo upload: reloads the profile, or shows the error. */
class ResidencyPhotoUploadHandler(private val fragment: ProfileOverviewFragment) : Consumer<Resource<*>> {
    override fun accept(resource: Resource<*>) {
        // The work is posted to the UI thread. Once the fragment is detached, activity is null and
        // the result is dropped without a reload or dialog.
        fragment.activity?.runOnUiThread {
            // Any status other than SUCCESS shows the error.
            if (resource.status == Status.SUCCESS) {
                fragment.viewModel.loadProfile(true)
            } else {
                fragment.showError()
            }
        }
    }
}
