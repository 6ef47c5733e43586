/*
 * Mirrors a residency choice in the Yes and No buttons, so exactly one of them is selected.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import com.yc.weatheralarm.model.User

class ResidencyToggleLambda(val activity: EditProfileActivity) : (User.SwissResidencyType?) -> Unit {
    override fun invoke(residencyType: User.SwissResidencyType?) {
        // Only YES selects the Yes button; null or any other value selects No.
        val isYes = residencyType === User.SwissResidencyType.YES
        activity.binding.swissYesButton.isSelected = isYes
        activity.binding.swissNoButton.isSelected = !isYes
    }
}
