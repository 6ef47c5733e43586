/*
 * Hides the overlay when the flag is true and shows it when false; a null flag leaves the overlay
 * unchanged.
 */
package app.profile.handlers

import android.view.View
import ch.jalterix.profile.profil.EditProfileActivity

class PhoneVisibilityLambda(val activity: EditProfileActivity) : (Boolean?) -> Unit {
    override fun invoke(isVisible: Boolean?) {
        if (isVisible != null) {
            activity.binding.overlay.visibility = if (isVisible) View.GONE else View.VISIBLE
        }
    }
}
