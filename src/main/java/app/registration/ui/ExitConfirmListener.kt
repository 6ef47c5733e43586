/*
 * On confirm, closes the dialog first so it does not outlive the activity, then sets
 * RESULT_CANCELED before finish so the caller receives that result.
 */
package app.registration.ui

import android.app.Activity
import android.content.DialogInterface
import ch.jalterix.profile.registration.RegistrationActivity

/** Confirmed exit: closes the dialog and leaves the registration without a result. */
class ExitConfirmListener(private val activity: RegistrationActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
