/*
 * Stores the password field's text in the view model when the keyboard's Next action fires.
 */
package app.registration.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.lottie.textString
import ch.jalterix.profile.registration.RegistrationFragment

class PasswordEditorActionListener(
  val fragment: RegistrationFragment
) : TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      fragment.viewModel.password.value = fragment.binding!!.etPassword.textString()
    }

    // Returning false leaves the action unconsumed, so the default Next handling, such as moving
    // focus, still runs.
    return false
  }
}
