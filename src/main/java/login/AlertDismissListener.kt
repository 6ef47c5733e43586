/*
 * Dismisses the dialog whichever button fired; a null dialog is ignored.
 */
package login

import android.content.DialogInterface

/** Closes the alert it is set on. */
class AlertDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
