/*
 * Shows or hides the retype field's error line whenever the retyped password changes.
 */
package app.registration.ui

import ch.jalterix.profile.registration.RegistrationFragment.Companion.showError
import app.lottie.textString
import ch.jalterix.profile.registration.RegistrationFragment
import com.yc.weatheralarm.core.R

class PasswordRetypeChangedHandler(private val fragment: RegistrationFragment) : (String?) -> Unit {

    override operator fun invoke(passwordRetype: String?) {
        with(fragment) {
            // The argument is unused and the view model's state decides. A retype equal to an
            // invalid password still counts as valid.
            if (!viewModel.isPasswordRetypeValid()) {
                showError(
                    binding.etPasswordRetype,
                    binding.tvPasswordRetypeError,
                    if (binding.etPasswordRetype.textString().isEmpty()) {
                        R.string.Form_ValidationError_RequiredFieldMissing
                    } else {
                        R.string.Form_ValidationError_PasswordsDontMatch
                    }
                )
            } else {
                hideError(binding.etPasswordRetype, binding.tvPasswordRetypeError)
            }
        }
    }
}
