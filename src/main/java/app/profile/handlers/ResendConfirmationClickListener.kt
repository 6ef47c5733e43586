/*
 * Dialog button listener that closes the dialog, shows a loading progress dialog and resends the
 * confirmation in a coroutine.
 */
package app.profile.handlers

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import ch.jalterix.profile.profil.ProfileOverviewFragment
import com.yc.weatheralarm.core.R
import kotlinx.coroutines.launch

class ResendConfirmationClickListener(val fragment: ProfileOverviewFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()

        // The progress dialog is stored on the fragment before the coroutine starts, so the dialog
        // already exists when resendConfirmation(fragment) runs.
        fragment.progressDialog = fragment.showProgressDialog(R.string.General_Loading)

        fragment.lifecycleScope.launch { resendConfirmation(fragment) }
    }
}
