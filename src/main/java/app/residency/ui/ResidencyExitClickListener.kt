/*
 * Dialog button handler that finishes the residency activity and then dismisses the dialog, if one
 * is given.
 */
package app.residency.ui

import android.content.DialogInterface
import ch.jalterix.profile.residency.ResidencyActivity

class ResidencyExitClickListener(
        private val activity: ResidencyActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
        dialog?.dismiss()
    }
}
