/*
 * Pushes a first name into the edit screen's field, then locks that field with the Google-login
 * disabled message.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import app.lottie.ViewUtils
import com.yc.weatheralarm.core.R

class FirstNameUpdater(private val activity: EditProfileActivity) : (String) -> Unit {
    override fun invoke(firstName: String) {
        val binding = activity.binding
        // Writing only when the text differs leaves an unchanged field as it is.
        if (ViewUtils.textOf(binding.etFirstName) != firstName) {
            binding.etFirstName.setText(firstName)
        }
        activity.lockFieldForGoogleLogin(
            activity,
            binding.etFirstName,
            R.string.Profile_Edit_Disabled_FirstName_Message
        )
    }
}
