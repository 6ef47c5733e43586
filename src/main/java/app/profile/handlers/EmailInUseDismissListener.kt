/*
 * Any button dismisses the dialog; which is ignored, and a null dialog does nothing.
 */
package app.profile.handlers

import android.content.DialogInterface

/** Closes the dialog about an email address already in use. */
class EmailInUseDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
