/*
 * Any button closes the dialog; which is ignored, and a null dialog does nothing.
 */
package app.profile.handlers

import android.content.DialogInterface

/** Closes the dialog it is set on. */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
