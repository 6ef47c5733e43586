/*
 * Click handler that hands every click straight to EditProfileActivity.saveProfile and ignores the
 * clicked view.
 */
package app.profile.handlers

import android.view.View
import ch.jalterix.profile.profil.EditProfileActivity

class SaveProfileClickListener(val activity : EditProfileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.saveProfile()
    }
}
