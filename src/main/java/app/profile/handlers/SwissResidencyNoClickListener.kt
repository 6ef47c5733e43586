/*
 * Records in the edit profile view model that the user has no Swiss residency, then selects the No
 * button and deselects Yes. This mirrors the type 0 path of ResidencyClickListener.
 */
package app.profile.handlers

import android.view.View
import ch.jalterix.profile.profil.EditProfileActivity
import com.yc.weatheralarm.model.User

class SwissResidencyNoClickListener(private val activity: EditProfileActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val hasResidency = User.SwissResidencyType.NO
        activity.run {
            viewModel.setHasSwissResidency(hasResidency)
            binding.swissResidencyYes.isSelected = false
            binding.swissResidencyNo.isSelected = true
        }
    }
}
