/*
 * Dismisses on any button press; which is ignored, and a null dialog does nothing.
 */
package app.profile.handlers

import android.content.DialogInterface

/** Closes the general error dialog. */
class GeneralErrorDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
