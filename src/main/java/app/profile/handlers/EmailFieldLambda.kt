/*
 * Callback that puts an incoming email into the edit-profile email field when the field differs,
 * then either locks the field for Google-login users or validates the new value.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.util.InjectorUtils
import app.lottie.ViewUtils

class EmailFieldLambda(val activity: EditProfileActivity) : (String?) -> Unit {
    override fun invoke(email: String?) {
        // When the field already shows this value nothing runs, so the field is not rewritten and
        // not validated again.
        if (ViewUtils.textOf(activity.binding.etEmailAddress) != email) {
            activity.binding.etEmailAddress.setText(email)
            if (InjectorUtils.getSession().userNonNull.isGoogleLogin) {
                activity.lockFieldForGoogleLogin(activity, activity.binding.etEmailAddress, R.string.Profile_Edit_Disabled_Email_Message)
            } else {
                activity.validateEmail(email)
            }
        }
    }
}
