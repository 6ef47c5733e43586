/*
 * Handles the result of a profile request on the edit-profile screen. Success saves the user data.
 * Errors are sorted by their message text into a general error dialog, an email-in-use dialog or a
 * log entry. Loading results are ignored.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import io.reactivex.rxjava3.functions.Consumer

class EditProfileResourceObserver(val activity: EditProfileActivity) : Consumer<Resource<*>> {
    override fun accept(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                activity.saveUserData()
            }
            Status.ERROR -> {
                // Both checks compare the whole message string. For example, "Response error code:
                // 409" matches the second check, but "Response error code: 500" matches neither.
                val noInternetConnection = resource.message == "no_internet_connection"
                val emailInUse = resource.message == "Response error code: 409"

                if (noInternetConnection) {
                    EditProfileActivity.showGeneralErrorDialog(activity)
                } else if (emailInUse) {
                    EditProfileActivity.showEmailInUseDialog(activity)
                } else {
                    // Unmatched errors are only logged, so the user sees no dialog. A null message
                    // is logged as "Unexpected error".
                    timber.log.Timber.e(resource.message ?: "Unexpected error")
                }
            }
            Status.LOADING -> {}
        }
    }
}
