/*
 * Copies the password field's text into the view model's password only on the keyboard's Next
 * action; other actions leave it unchanged.
 */
package app.profile.handlers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.lottie.ViewUtils
import ch.jalterix.profile.profil.ChangePasswordActivity

class PasswordEditorListener(val activity: ChangePasswordActivity) :TextView.OnEditorActionListener{

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT)
        {
            activity.viewModel.password.value = ViewUtils.textOf(activity.binding.etPasswordInput)
        }

        // False lets the system still perform its usual Next handling, such as moving focus.
        return false
    }
}
