/*
 * Error path after a successful deletion. It ignores its argument, logs the message of the
 * deletion response it was built with, closes the progress dialog and shows the general error
 * dialog.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity

import com.yc.weatheralarm.model.Resource

class DeleteAccountErrorCallback(private val deletionResponse: Resource<*>,
                                 private val activity: EditProfileActivity
) : (Resource<*>) -> Unit {
    override fun invoke(signOutResponse: Resource<*>) {
        timber.log.Timber.w(deletionResponse.message)
        activity.progressDialog?.dismiss()
        EditProfileActivity.showGeneralErrorDialog(activity)
    }
}
