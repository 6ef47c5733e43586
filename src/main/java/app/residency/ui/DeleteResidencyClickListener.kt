/*
 * Asks the user, in an alert on the fragment's activity, to confirm deleting the fragment's
 * residency. The negative button goes to CancelClickListener and the positive one to
 * DeleteResidencyConfirmListener.
 */
package app.residency.ui

import android.view.View
import app.profile.handlers.CancelClickListener
import androidx.appcompat.app.AlertDialog
import ch.jalterix.profile.residency.ResidencyFragment
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.showWithDisabledOutsideTouch

class DeleteResidencyClickListener(
        private val fragment: ResidencyFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // requireActivity throws an IllegalStateException if the fragment is not attached to an
        // activity when the click arrives.
        AlertDialog.Builder(fragment.requireActivity(), 2132082698)
                .setTitle(R.string.Registration_Residency_Title)
                .setMessage(R.string.Residency_Delete_AlertMessage)
                .setNegativeButton(R.string.All_CancelText, CancelClickListener())
                .setPositiveButton(R.string.General_Delete, DeleteResidencyConfirmListener(fragment))
                .create().showWithDisabledOutsideTouch()
    }
}
