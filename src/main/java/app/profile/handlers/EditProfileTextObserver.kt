/*
 * Rx consumer that sends each emitted string to the activity's last-name validation.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import io.reactivex.rxjava3.functions.Consumer

class EditProfileTextObserver(val activity: EditProfileActivity) : Consumer<String> {
    override fun accept(text: String) {
        activity.validateLastName(text)
    }
}
