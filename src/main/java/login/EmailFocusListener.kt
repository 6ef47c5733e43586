/*
 * When the field loses focus, writes the email field's current text into the view model's email
 * LiveData; gaining focus changes nothing.
 */
package login

import android.view.View
import app.lottie.getTextString
import ch.jalterix.profile.login.ForgotPasswordActivity

/** Validates the email of the forgot-password screen when the field loses focus. */
class EmailFocusListener(private val activity: ForgotPasswordActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            activity.viewModel.email.value = activity.binding.etEmail.getTextString()
        }
    }
}
