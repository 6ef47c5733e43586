/*
 * When the password field loses focus, its current text is written to the view model's password
 * value. The view model sees no typing until the field is left.
 */
package app.profile.handlers

import android.view.View
import app.lottie.ViewUtils
import ch.jalterix.profile.profil.ChangePasswordActivity

class PasswordFocusListener(private val activity: ChangePasswordActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            activity.viewModel.password.value = ViewUtils.textOf(activity.binding.etPasswordInput)
        }
    }
}
