/*
 * Dialog button listener that saves the edit-profile data, whichever button index is passed in.
 */
package app.profile.handlers

import android.content.DialogInterface
import ch.jalterix.profile.profil.EditProfileActivity

class EditProfileSaveClickListener(val activity: EditProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.saveUserData()
    }
}
