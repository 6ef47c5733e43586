/*
 * Stores a copy of the loaded user in the view model, so edits change the copy and not the
 * original.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import com.yc.weatheralarm.model.User

/** Starts the edits from the loaded user. */
class UserDataUpdater(private val activity: EditProfileActivity) : (User) -> Unit {
    override fun invoke(user: User) {
        activity.getViewModel().currentUser = user.copy()
    }
}
