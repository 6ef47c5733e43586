/*
 * Dialog button listener that records that the user has no Swiss residency, using the fragment's
 * residency coroutine.
 */
package app.profile.handlers

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import ch.jalterix.profile.profil.ProfileOverviewFragment
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.launch

class ProfileSetupClickListener(val fragment: ProfileOverviewFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed. The User sent to it has only the residency flag and the session's
        // login email set.
        fragment.lifecycleScope.launch(block = ProfileOverviewFragment.SwissResidencyNoCoroutine(fragment, User().apply {
            has_swiss_residency = User.SwissResidencyType.NO
            email = InjectorUtils.getSession().loginEmail
        }))
    }
}
