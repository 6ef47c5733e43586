/*
 * Copies the retyped password into the view model's passwordRetype when the field loses focus,
 * without validating it; the binding must be non-null here or the !! throws.
 */
package app.registration.ui

import android.view.View
import app.lottie.textString
import ch.jalterix.profile.registration.RegistrationFragment

class RetypePasswordFocusListener(
  val fragment: RegistrationFragment
) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    if (!hasFocus) {
      fragment.viewModel.passwordRetype.value = fragment.binding!!.etPasswordRetype.textString()
    }
  }
}
