/*
 * Reacts to each change of the registration email field by validating it and, for a well-formed
 * address, running CheckEmailAvailabilityUseCase in the fragment's lifecycleScope. The running job
 * is kept in the fragment's authClient so the next keystroke can cancel it. On success the field
 * error is hidden and the field text is copied into the view model's email. On failure the message
 * picks the outcome: a general error dialog, an email-already-in-use error, or a log entry.
 */
package app.registration.ui

import ch.jalterix.profile.registration.RegistrationFragment.Companion.isValidEmail
import ch.jalterix.profile.registration.RegistrationFragment.Companion.showError
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.lottie.textString
import ch.jalterix.profile.registration.RegistrationFragment
import com.yc.weatheralarm.activities.DashboardDismissDialogClickListener
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.usecases.user.CheckEmailAvailabilityUseCase
import kotlinx.coroutines.launch
import timber.log.Timber

class EmailTextChangedHandler(private val fragment: RegistrationFragment) :
    (CharSequence) -> Unit {

    /**
     * Any new text cancels the pending availability check. An empty address shows the validation
     * error at once. A non-empty address that fails isValidEmail does nothing more here.
     */
    override operator fun invoke(email: CharSequence) {
        val emailStr = email.toString()
        with(fragment) {
            // Only the latest availability check may report back
            authClient?.cancel()
            if (0 == emailStr.length) {
                showError(
                    binding.etEmail, binding.tvEmailError, getEmailValidationError()
                )
            } else if (isValidEmail(emailStr)) {
                // The job is stored so the next call can cancel it, and it is launched in
                // lifecycleScope, so it also stops when the fragment's lifecycle ends.
                authClient = lifecycleScope.launch {
                    // The first callback hides the error and stores the address. The second
                    // receives the failed resource and branches on its message.
                    CheckEmailAvailabilityUseCase().invoke(emailStr).handleResourceResponse(
                        {
                        lifecycleScope.launch {
                                hideError(binding.etEmail, binding.tvEmailError)
                                // Reads the field again rather than using emailStr, so the stored
                                // value is whatever the field holds when the callback runs.
                                viewModel.email.value = binding.etEmail.textString()
                            }
                        },
                        { resource ->
                        lifecycleScope.launch {
                                // Outcomes are told apart only by exact message text. A null or
                                // any other message falls through to the logging branch.
                                val noConnectivity =
                                    resource.message?.equals("no_internet_connection") == true
                                // HTTP 409 means the address is already registered
                                val emailAlreadyRegistered =
                                    resource.message?.equals("Response error code: 409") == true
                                // activity is null once the fragment is detached. In that case no
                                // dialog is shown.
                                val ctx = activity
                                if (noConnectivity) {
                                    if (ctx != null) {
                                        val builder = AlertDialog.Builder(ctx, 2132082698)
                                        builder.apply {
                                            setTitle(R.string.General_Error_Title)
                                            setMessage(R.string.General_Error_Text)
                                            setPositiveButton(
                                                R.string.All_OkText,
                                                DashboardDismissDialogClickListener(1)
                                            )
                                        }.create().showWithDisabledOutsideTouch()
                                    }
                                } else if (emailAlreadyRegistered) {
                                    showError(
                                        binding.etEmail,
                                        binding.tvEmailError,
                                        R.string.Form_ValidationError_EmailAlreadyInUse
                                    )
                                    // The taken address is still stored in the view model. The
                                    // no-connectivity branch stores nothing.
                                    viewModel.email.value = binding.etEmail.textString()
                                } else {
                                    Timber.e(resource.message ?: "Unexpected error")
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
