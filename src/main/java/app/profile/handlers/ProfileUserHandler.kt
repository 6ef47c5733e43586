/*
 * Reacts to a user by posting a runnable to the email input: HideProgressRunnable for
 * Google-authenticated or pending-confirmation users, otherwise ShowProgressRunnable.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import com.yc.weatheralarm.model.User

class ProfileUserHandler(
    private val activity: EditProfileActivity
) : (User) -> Unit {
    override fun invoke(user: User) {
        // A null authProvider counts as not Google.
        val isEligibleForEmailEditing = user.authProvider?.isGoogle() == true || user.isEmailConfirmationPending
        if (isEligibleForEmailEditing) activity.binding.emailInput.post(HideProgressRunnable(activity))
        else activity.binding.emailInput.post(ShowProgressRunnable(activity))
    }
}
