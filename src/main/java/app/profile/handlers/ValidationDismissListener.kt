/*
 * Dismisses the dialog on any button; the button index is ignored and a null dialog does nothing.
 */
package app.profile.handlers

import android.content.DialogInterface

/** Closes the dialog about missing or invalid fields. */
class ValidationDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
