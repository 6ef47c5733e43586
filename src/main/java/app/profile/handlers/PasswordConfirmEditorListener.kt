/*
 * Copies the confirmation field's text into the view model's passwordConfirmation, but only when
 * the keyboard's Done action fires.
 */
package app.profile.handlers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.lottie.ViewUtils
import ch.jalterix.profile.profil.ChangePasswordActivity

class PasswordConfirmEditorListener(val activity: ChangePasswordActivity) :TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            activity.viewModel.passwordConfirmation.value = ViewUtils.textOf(activity.binding.etPasswordConfirmInput)
        }

        // Returning false leaves the event unconsumed, so the system's default Done handling still
        // runs.
        return false
    }
}
