/*
 * Dialog button handler that marks the user as having Swiss residency and runs that update on the
 * IO dispatcher in the fragment's lifecycle scope.
 */
package app.profile.handlers

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import ch.jalterix.profile.profil.ProfileOverviewFragment
import ch.jalterix.profile.profil.SwissResidencyYesCoroutine
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfirmEmailClickListener(
    private val builder: AlertDialog.Builder,
    private val fragment: ProfileOverviewFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val user = User().apply {
            has_swiss_residency = User.SwissResidencyType.YES
            // Takes the session user's email, falling back to the unconfirmed email; it stays null
            // when there is no session user or neither is set.
            email = InjectorUtils.getSession().user?.email ?: InjectorUtils.getSession().user?.unconfirmedEmail
        }
        // Tied to the fragment's lifecycle, so the launched work is cancelled when the fragment is
        // destroyed.
        fragment.lifecycleScope.launch(
            Dispatchers.IO,
            block = SwissResidencyYesCoroutine(
                fragment,
                user
            )
        )
    }

}
