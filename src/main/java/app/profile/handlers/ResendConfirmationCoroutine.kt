/*
 * Calls the resend confirmation email use case and reports the outcome on the profile overview
 * fragment. handleResourceResponse routes the result to one of two lambdas. On success, the
 * progress dialog is closed and an alert names the pending address. On failure, the resource
 * message is logged and the fragment's error state is shown.
 */
package app.profile.handlers

import androidx.appcompat.app.AlertDialog
import ch.jalterix.profile.profil.ProfileOverviewFragment
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.usecases.user.ResendConfirmationEmailUseCase
import timber.log.Timber
import java.util.Locale

suspend fun resendConfirmation(activity: ProfileOverviewFragment) {
    val profileViewModel = activity.viewModel
    val useCase = ResendConfirmationEmailUseCase()
    val result = useCase()
    result.handleResourceResponse(
        { input ->
            activity.progressDialog?.dismiss()
            Timber.d("Email succesfully changed")
            // The address comes from the view model's cached user, not from the use case result.
            val userC = profileViewModel.userLiveData.value
            val userMail = userC?.data?.unconfirmedEmail
            var mail = ""
            userMail?.let {
                // A null or blank unconfirmed email leaves mail empty, so the message is still
                // formatted without a null value; for example, "  " becomes "".
                mail = if (it.isBlank()) "" else userMail
            }
            val message = String.format(
                Locale.US,
                activity.resources.getString(R.string.Profile_Overview_EditProfile_Alert_Message_SendEmail),
                mail
            )
            val builder =
                AlertDialog.Builder(activity.requireContext(), 2132082698)
            builder.setTitle(R.string.Profile_Overview_Alert_EmailConfirmation_Title)
            builder.setMessage(message)
            builder.setPositiveButton(R.string.All_OkText, OkClickListener())
            (builder.create()).showWithDisabledOutsideTouch()
        },
        { resource ->
            activity.progressDialog?.dismiss()
            Timber.e(resource.message)
            activity.showError()
        }
    )
}
