/*
 * Answers the positive button of the delete-account question on EditProfileActivity.
 */
package app.profile.handlers

import android.app.ProgressDialog
import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import ch.jalterix.profile.profil.EditProfileActivity
import com.yc.weatheralarm.core.R
import kotlinx.coroutines.launch

/** Confirmed deletion: shows the progress and deletes the account. */
class DeleteAccountConfirmListener(private val activity: EditProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The progress dialog is stored on the activity so that code there can close it, which
        // then runs EditProfileDismissHandler.
        activity.progressDialog = ProgressDialog(activity).apply {
            // Back cannot close it while the deletion runs.
            setCancelable(false)
            setMessage(activity.getString(R.string.General_Loading))
            setOnDismissListener(EditProfileDismissHandler(activity))
            show()
        }
        // Runs in the activity's lifecycleScope, so the deletion is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch { DeleteAccountAction(activity)() }
    }
}
