/*
 * Writes an edited email address into the view model's currentUser. Which field it writes depends
 * on whether the email has already been changed.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import io.reactivex.rxjava3.functions.Consumer

class EmailValueSetter(val activity: EditProfileActivity) : Consumer<String> {
    override fun accept(email: String) {
        activity.viewModel.let {
            val currentUser = it.currentUser
            // While a change is pending, the new address goes into unconfirmedEmail and the
            // confirmed email is left as it is.
            if (it.hasEmailChanged()) {
                // update unconfirmed email
                if (currentUser.unconfirmedEmail != email) {
                    // A copy is assigned only when the value differs, so an unchanged address does
                    // not replace currentUser.
                    it.currentUser = currentUser.copy(unconfirmedEmail = email)
                }
            } else {
                // update current email
                if (currentUser.email != email) {
                    it.currentUser = currentUser.copy(email = email)
                }
            }
        }
    }
}
