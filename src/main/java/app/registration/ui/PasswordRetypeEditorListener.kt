/*
 * When the Done action fires, copies the retype field's text into the view model's passwordRetype.
 */
package app.registration.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.lottie.textString
import ch.jalterix.profile.registration.RegistrationFragment

class PasswordRetypeEditorListener(private val fragment: RegistrationFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            with(fragment) {
                viewModel.passwordRetype.value = binding.etPasswordRetype.textString()
            }
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs.
        return false
    }
}
