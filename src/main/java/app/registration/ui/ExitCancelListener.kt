/*
 * Dismisses the dialog on any button press; which button is ignored, and a null dialog does
 * nothing.
 */
package app.registration.ui

import android.content.DialogInterface

/** Closes the dialog it is set on. */
class ExitCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
