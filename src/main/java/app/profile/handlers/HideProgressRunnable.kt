/*
 * Hides the edit screen's progress overlay; GONE also removes it from layout.
 */
package app.profile.handlers

import android.view.View
import ch.jalterix.profile.profil.EditProfileActivity

class HideProgressRunnable(private val activity: EditProfileActivity) : Runnable {
    override fun run() {
        activity.binding.progressOverlay.visibility = View.GONE
    }
}
