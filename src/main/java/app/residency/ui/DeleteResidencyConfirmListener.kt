/*
 * Handles the positive button of the delete confirmation: reports the fragment's residency to the
 * fragment's listener, if one is set, then dismisses the dialog.
 */
package app.residency.ui

import android.content.DialogInterface
import ch.jalterix.profile.residency.ResidencyFragment

class DeleteResidencyConfirmListener(
        private val fragment: ResidencyFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, position: Int) {
        fragment.listener?.onResidencyConfirmed(fragment.residency)
        dialogInterface.dismiss()
    }
}
