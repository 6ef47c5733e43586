/*
 * When the confirmation field loses focus, its current text is written to the view model's
 * passwordConfirmation value. Gaining focus does nothing, so the value only updates once the field
 * is left.
 */
package app.profile.handlers

import android.view.View
import app.lottie.ViewUtils
import ch.jalterix.profile.profil.ChangePasswordActivity

class PasswordConfirmFocusListener(private val activity: ChangePasswordActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            activity.viewModel.passwordConfirmation.value = ViewUtils.textOf(activity.binding.etPasswordConfirmInput)
        }
    }
}
