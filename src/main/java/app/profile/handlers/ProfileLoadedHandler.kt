/*
 * Applies a loaded profile to the overview fragment: it stores the profile and refreshes user
 * info, residency visibility, progress and the residency list, and it ignores a null profile.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import com.yc.weatheralarm.model.Profile
import com.yc.weatheralarm.model.User

class ProfileLoadedHandler(private val fragment: ProfileOverviewFragment) : (Profile?) -> Unit {

    override fun invoke(profile: Profile?) {
        profile ?: return

        fragment.profile = profile

        if (profile.user != null && profile.user?.isUserWithoutData == false) {
            // A changed user gets a full updateUserInfo, while an equal one only refreshes
            // completeness; users without data skip both.
            if (profile.user != fragment.user) {
                fragment.updateUserInfo(profile.user!!, false)
            } else {
                fragment.updateCompletenessState(profile.profileCompletenessValue)
            }
        }

        // A missing user defaults to UNKNOWN, and missing residencies default to an empty list.
        val residencyType = profile.user?.hasSwissResidency()
            ?: User.SwissResidencyType.UNKNOWN
        val residencies = profile.residencies?.residencies ?: ArrayList()
        fragment.updateResidencyVisibility(residencyType, residencies)

        fragment.updateProfileProgress(profile)

        profile.residencies?.let { fragment.showResidencies(it) }
    }
}
