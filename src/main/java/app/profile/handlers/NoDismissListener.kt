/*
 * Dismisses on any button, whatever the type; a null dialog is ignored.
 */
package app.profile.handlers

import android.content.DialogInterface

/** The "no" answer: closes the dialog and changes nothing. */
class NoDismissListener(val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
