/*
 * Deletes the user profile and, only when that succeeds, runs the authorize use case and hands its
 * result to the account-deletion success or error callback. When deletion fails, the code logs its
 * message, closes the progress dialog and shows the general error dialog.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity

import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.usecases.user.AuthorizeUseCase
import com.yc.weatheralarm.usecases.user.DeleteUserProfileUseCase

class DeleteAccountAction(private val activity: EditProfileActivity) {
    suspend operator fun invoke(): Any {
        val deletionResponse = DeleteUserProfileUseCase().invoke()
        if (deletionResponse.status.isSuccess) {
            val signOutResponse = AuthorizeUseCase().invoke()
            // The error callback receives the deletion response, so a failed authorize step logs
            // the deletion's message, not its own.
            signOutResponse.handleResourceResponse(
                onSuccess = DeleteAccountSuccessCallback(activity),
                onError = DeleteAccountErrorCallback(deletionResponse, activity)
            )
        } else {
            timber.log.Timber.w(deletionResponse.message)
            activity.progressDialog?.dismiss()
            EditProfileActivity.showGeneralErrorDialog(activity)
        }
        return Unit
    }
}
