/*
 * Forwards a dialog button press to ResidencyActivity.triggerSave, passing along the dialog that
 * was clicked.
 */
package app.residency.ui

import android.content.DialogInterface
import ch.jalterix.profile.residency.ResidencyActivity

internal class ResidencyDialogClickListener(private val activity: ResidencyActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        activity.triggerSave(dialogInterface)
    }
}
