/*
 * Validates the email when a field loses focus by passing its text to the activity's
 * validateEmail. Gaining focus does nothing, and the view must be an EditText.
 */
package app.profile.handlers

import android.view.View
import android.widget.EditText
import app.lottie.ViewUtils
import ch.jalterix.profile.profil.EditProfileActivity

class ProfileFocusListener(
    private val activity: EditProfileActivity
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val email = ViewUtils.readText(v as EditText)
            activity.validateEmail(email)
        }
    }
}
