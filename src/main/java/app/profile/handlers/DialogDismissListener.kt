/*
 * Every button, whatever the type, dismisses the dialog; which is ignored, and a null dialog does
 * nothing.
 */
package app.profile.handlers

import android.content.DialogInterface

/**
 * Closes the dialog it is set on. The type tells the dialogs that share this listener apart; every
 * type dismisses.
 */
class DialogDismissListener(val type: Int = 0) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
