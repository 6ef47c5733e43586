/*
 * Routes clicks on the profile overview by view id and briefly disables the clicked view first.
 * The photo, name, completeness, residency and logoff views each start their own action on the
 * fragment. The completeness row acts on the profile's completeness state, and the residency row
 * on the user's Swiss residency type.
 */
package app.profile.handlers

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ui.ViewUtils
import ch.jalterix.profile.profil.EditProfileActivity
import ch.jalterix.profile.profil.ProfileOverviewFragment
import ch.jalterix.profile.residency.ResidencyActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.ProfileCompletenessState
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.util.InjectorUtils

class ProfileClickListener2(private val fragment: ProfileOverviewFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewUtils.disableClickBriefly(v)
        when (v.id) {
            com.yc.weatheralarm.R.id.profile_residence_photo_container -> fragment.pickResidencyPhoto(null)

            com.yc.weatheralarm.R.id.profile_username,
            com.yc.weatheralarm.R.id.profile_username_container -> fragment.activity?.let { EditProfileActivity.start(it) }

            com.yc.weatheralarm.R.id.profile_completeness_container -> {
                // Nothing happens while the fragment has no profile; the completed and null states
                // do nothing either.
                fragment.profile?.let { profile ->
                    val status = profile.profileCompletenessValue
                    when (status) {
                        ProfileCompletenessState.PROFILE_CURRENT_IN_REGISTRATION,
                        ProfileCompletenessState.PROFILE_CURRENT_EMAIL_UNCONFIRMED -> {
                            val recentUser = InjectorUtils.getSession().user
                            // If the session user has no unconfirmed email left, the profile is
                            // reloaded; otherwise the buttons are re-enabled and the user is
                            // fetched again in the fragment's lifecycle scope.
                            if (recentUser?.unconfirmedEmail.isNullOrBlank()) {
                                fragment.viewModel.loadProfile(true)
                            } else {
                                fragment.setButtonsEnabled(true)
                                fragment.lifecycleScope.launch { UserFetchCoroutine(fragment).fetch() }
                            }
                        }
                        ProfileCompletenessState.PROFILE_COMPLETED -> { }
                        ProfileCompletenessState.PROFILE_CURRENT_MAIN_RESIDENCE_UNCOMPLETED -> {
                            ResidencyActivity.start(fragment.requireActivity(), null)
                        }
                        ProfileCompletenessState.PROFILE_CURRENT_HAS_NO_ADDRESS -> {
                            // Without an attached activity the click is dropped. The main
                            // residency, the first one with main set, is passed only when found,
                            // while the address-update flag is always passed.
                            val activity = fragment.activity ?: return
                            val mainResidency = fragment.viewModel.residenciesLiveData.value?.data?.residencies?.firstOrNull { it.main }
                            val intent = Intent(activity, ResidencyActivity::class.java).apply {
                                mainResidency?.let { putExtra("extras_residency", it as Parcelable) }
                                putExtra("bundle_address_update", true)
                            }
                            activity.startActivityForResult(intent, 108)
                        }
                        null -> { }
                    }
                }
            }

            com.yc.weatheralarm.R.id.profile_residency_title, com.yc.weatheralarm.R.id.profile_residency_container -> {
                // A null user gives a null type, which is neither NO nor UNKNOWN, so
                // ResidencyActivity opens; only NO ignores the click.
                if (fragment.user?.hasSwissResidency() != User.SwissResidencyType.NO) {
                    if (fragment.user?.hasSwissResidency() == User.SwissResidencyType.UNKNOWN) {
                        fragment.showResidenceDialog()
                    } else {
                        ResidencyActivity.start(fragment.requireActivity(), null)
                    }
                }
            }

            com.yc.weatheralarm.R.id.logoff_button -> {
                // The progress dialog is stored on the fragment, where ErrorDialogShower dismisses
                // it; logout runs in lifecycleScope and is cancelled with the fragment's
                // lifecycle.
                fragment.progressDialog = fragment.showProgressDialog(R.string.Profile_Label_SignOut_InProgress)
                fragment.lifecycleScope.launch { LogoutUserSuspendLambda(fragment).run() }
            }
        }
    }
}
