/*
 * Dismisses the dialog on any button; the button index is ignored and a null dialog does nothing.
 */
package app.residency.ui

import android.content.DialogInterface

/** Closes the validation dialog it is set on. */
class FutureYearDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
