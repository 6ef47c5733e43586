/*
 * On a view event, submits RegistrationFragment2's form, passing the fragment's swissResidency, or
 * false when it is unset.
 */
package app.registration.ui

import android.view.View
import ch.jalterix.profile.registration.RegistrationFragment2

class ToggleHandler(private val fragment: RegistrationFragment2) : (View) -> Unit {

    override operator fun invoke(view: View) {
        with(fragment) {
            RegistrationFragment2.submitForm(this, swissResidency ?: false)
        }
    }
}
