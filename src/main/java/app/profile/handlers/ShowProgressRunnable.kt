/*
 * Shows the edit screen's progress overlay, which reverses HideProgressRunnable.
 */
package app.profile.handlers

import android.view.View
import ch.jalterix.profile.profil.EditProfileActivity

class ShowProgressRunnable(private val activity: EditProfileActivity) : Runnable {

    override fun run() {
        activity.binding.progressOverlay.visibility = View.VISIBLE
    }
}
