/*
 * Copies the email field into the view model when it loses focus, and shows the fragment's
 * validation error beside the field if RegistrationFragment.isValidEmail rejects the text.
 */
package app.registration.ui

import android.view.View
import app.lottie.textString
import ch.jalterix.profile.registration.RegistrationFragment

class EmailFocusListener(
  val fragment: RegistrationFragment
) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    if (!hasFocus) {
      val email = fragment.binding!!.etEmail.textString()
      // Invalid text is stored too; validation only decides whether the error is shown.
      fragment.viewModel.email.value = email
      if (!RegistrationFragment.isValidEmail(email)) {
        // Error: Provide Feedback that the user did something wrong
        RegistrationFragment.showError(
            fragment.binding!!.etEmail,
            fragment.binding!!.tvEmailError,
            fragment.getEmailValidationError()
        )
      }
    }
  }
}
