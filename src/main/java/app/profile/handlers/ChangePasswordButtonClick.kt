/*
 * Click handler that clears focus from the password and confirmation fields, then passes the
 * stored button, not the clicked view, to the activity's onClick.
 */
package app.profile.handlers

import android.view.View
import android.widget.Button
import ch.jalterix.profile.profil.ChangePasswordActivity

class ChangePasswordButtonClick(
    private val activity: ChangePasswordActivity,
    private val button: Button
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.binding.etPasswordInput.clearFocus()
        activity.binding.etPasswordConfirmInput.clearFocus()
        activity.onClick(button)
    }
}
