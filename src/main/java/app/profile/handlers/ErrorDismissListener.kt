/*
 * Dismisses on any button, whatever the type; a null dialog is ignored.
 */
package app.profile.handlers

import android.content.DialogInterface

/** Closes the save error dialog of the edit-profile screen. */
class ErrorDismissListener(val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
