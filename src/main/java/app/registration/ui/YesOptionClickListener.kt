/*
 * Each tap calls RegistrationFragment2.applySwissResidency with true for the fragment given at
 * construction; the tapped view is not used.
 */
package app.registration.ui

import android.view.View
import ch.jalterix.profile.registration.RegistrationFragment2

/** The yes answer to the Swiss residency question. */
class YesOptionClickListener(private val fragment: RegistrationFragment2) : View.OnClickListener {
    override fun onClick(v: View) {
        RegistrationFragment2.applySwissResidency(fragment, true)
    }
}
