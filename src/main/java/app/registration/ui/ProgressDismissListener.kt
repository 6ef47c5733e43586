/*
 * Clears the activity's progressDialog field on any dismissal, whether by code, back or outside
 * tap, so no closed dialog stays referenced.
 */
package app.registration.ui

import android.content.DialogInterface
import ch.jalterix.profile.registration.RegistrationActivity

/** Forgets the progress dialog once it is dismissed, so the next one is built anew. */
class ProgressDismissListener(private val activity: RegistrationActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.progressDialog = null
    }
}
