/*
 * Closes the AlertDialog given to it when one of that dialog's buttons is pressed.
 */
package app.residency.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

internal class DismissDialogClickListener(private val dialog: AlertDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialog.dismiss()
    }
}
