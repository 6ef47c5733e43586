/*
 * Dismisses on any button, whatever the type; a null dialog does nothing.
 */
package app.profile.handlers

import android.content.DialogInterface

/** Closes the error dialog it is set on. */
class ErrorDialogListener(val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
