package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import pm.g_2

/**
 * Passes each emitted last name text on to the activity's validation.
 */
class EditProfileTextObserver(val activity: EditProfileActivity) : g_2<String> {
    override fun accept(text: String): Unit = activity.validateLastName(text)
}
