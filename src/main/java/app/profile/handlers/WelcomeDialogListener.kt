/*
 * Dismisses the dialog on any button; the button index is ignored and a null dialog does nothing.
 */
package app.profile.handlers

import android.content.DialogInterface

/** Closes the welcome dialog of the profile screen. */
class WelcomeDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
