/*
 * Shows or hides the password field's error line whenever the password changes.
 */
package app.registration.ui

import ch.jalterix.profile.registration.RegistrationFragment.Companion.showError
import app.lottie.textString
import ch.jalterix.profile.registration.RegistrationFragment
import com.yc.weatheralarm.core.R

class PasswordChangedHandler(private val fragment: RegistrationFragment) : (String?) -> Unit {

    override operator fun invoke(password: String?) {
        with(fragment) {
            // The argument is unused. Validity comes from viewModel.password, so that LiveData
            // must already hold the new text.
            if (!viewModel.isPasswordValid()) {
                showError(
                    binding.etPassword,
                    binding.tvPasswordError,
                    if (binding.etPassword.textString().isEmpty()) {
                        R.string.Form_ValidationError_RequiredFieldMissing
                    } else {
                        R.string.Registration_Password_Instructions
                    }
                )
            } else {
                hideError(binding.etPassword, binding.tvPasswordError)
            }
        }
    }
}
