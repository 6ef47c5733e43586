/*
 * Callback that copies an incoming last name into the edit-profile field when it differs from the
 * current text.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import com.yc.weatheralarm.core.R
import app.lottie.ViewUtils

class LastNameSyncLambda(val activity: EditProfileActivity) : (String?) -> Unit {
    override fun invoke(lastName: String?) {
        if (ViewUtils.textOf(activity.binding.etLastName) != lastName) {
            activity.binding.etLastName.setText(lastName)
        }
        // Unlike setText above, lockFieldForGoogleLogin is called on every invocation, even when
        // the text was unchanged.
        activity.lockFieldForGoogleLogin(activity, activity.binding.etLastName, R.string.Profile_Edit_Disabled_LastName_Message)
    }
}
