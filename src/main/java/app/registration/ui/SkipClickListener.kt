/*
 * Each tap calls RegistrationFragment2.submitForm with false for the fragment given at
 * construction; the tapped view is not used.
 */
package app.registration.ui

import android.view.View
import ch.jalterix.profile.registration.RegistrationFragment2

/** Finishes the registration without entering a residency now. */
class SkipClickListener(private val fragment: RegistrationFragment2) : View.OnClickListener {
    override fun onClick(v: View) {
        RegistrationFragment2.submitForm(fragment, false)
    }
}
