/*
 * Copies the password field's text into the view model each time the field loses focus; gaining
 * focus does nothing.
 */
package app.registration.ui

import android.view.View
import app.lottie.textString
import ch.jalterix.profile.registration.RegistrationFragment

class PasswordFocusListener(
  val fragment: RegistrationFragment
) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    if (!hasFocus) {
      fragment.viewModel.password.value = fragment.binding!!.etPassword.textString()
    }
  }
}
