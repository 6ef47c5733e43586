/*
 * Receives each last-name value from the field's text stream on EditProfileActivity.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import io.reactivex.rxjava3.functions.Consumer

/** Keeps the edited user's last name in step with the last-name field. */
class LastNameConsumer(
    private val activity: EditProfileActivity
) : Consumer<Any> {
    override fun accept(t: Any) {
        // The cast throws ClassCastException if anything other than a String arrives.
        val lastName = t as String
        val vm = activity.viewModel
        val user = vm.currentUser
        // Only a real change replaces the user, so repeated equal values make no new copy.
        if (user.lastName != lastName)
            vm.currentUser = user.copy(lastName = lastName)
    }
}
