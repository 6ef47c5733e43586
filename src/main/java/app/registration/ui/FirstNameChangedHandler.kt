/*
 * Copies each change of the first-name field into the fragment's user. An empty value also puts
 * focus back on that field.
 */
package app.registration.ui

import app.lottie.focusField
import ch.jalterix.profile.registration.RegistrationFragment2

class FirstNameChangedHandler(private val fragment: RegistrationFragment2) :
    (CharSequence) -> Unit {

    override operator fun invoke(str: CharSequence) {
        with(fragment) {
            if (0 == str.length) {
                binding!!.etFirstName.focusField()
            }
            user.firstName = str.toString()
        }
    }
}
