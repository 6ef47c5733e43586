/*
 * Fetches the current user once and reacts on the given ProfileOverviewFragment. A pending
 * unconfirmed email shows a dialog that offers OK or resending the confirmation; otherwise the
 * view model reloads the profile. A failed fetch shows the fragment's error. Each outcome first
 * disables the fragment's buttons.
 */
package app.profile.handlers

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import ch.jalterix.profile.profil.ProfileOverviewFragment
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.usecases.user.GetUserUseCase

class UserFetchCoroutine(val fragment: ProfileOverviewFragment) {

    suspend fun fetch(){
        val viewModel = fragment.viewModel
        // GetUserUseCase()() builds the use case and invokes it; handleResourceResponse then picks
        // onSuccess or onError. A null userInfo counts as blank and takes the reload branch.
        GetUserUseCase()().handleResourceResponse(
            onSuccess = { userInfo ->
                // If there is any new Email, that is unverified, display warning to the user.
                if (userInfo?.unconfirmedEmail.isNullOrBlank().not()) {
                    fragment.setButtonsEnabled(false)

                    (AlertDialog.Builder(fragment.activity as FragmentActivity, 2132082698).apply {
                            setTitle(R.string.Profile_Overview_Alert_EmailConfirmation_Title)
                            setMessage(R.string.Profile_Overview_Email_ConfirmationPending_Alert_Message)
                            setPositiveButton(android.R.string.ok, OkClickListener())
                            setNegativeButton(
                                R.string.UserConfirmEmail_SendAgainButton_Title,
                                ResendConfirmationClickListener(fragment)
                            )
                        }.create()).showWithDisabledOutsideTouch()
                } else {
                    // Buttons are disabled in this branch too, while loadProfile(false) runs.
                    fragment.setButtonsEnabled(false)

                    viewModel.loadProfile(false)
                }
            },
            onError = {
                fragment.setButtonsEnabled(false)
                fragment.showError()
            }
        )
    }
}
