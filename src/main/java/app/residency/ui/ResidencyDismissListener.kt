/*
 * Clears the activity's progressDialog field when the dialog is dismissed, so the activity no
 * longer holds it.
 */
package app.residency.ui

import android.content.DialogInterface
import ch.jalterix.profile.residency.ResidencyActivity

class ResidencyDismissListener(
    private val activity: ResidencyActivity
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.progressDialog = null
    }
}
