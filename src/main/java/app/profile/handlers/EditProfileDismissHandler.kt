/*
 * Dismiss listener that clears the edit-profile activity's progressDialog reference, however the
 * dialog was closed.
 */
package app.profile.handlers

import android.content.DialogInterface
import ch.jalterix.profile.profil.EditProfileActivity

class EditProfileDismissHandler(val activity: EditProfileActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        activity.progressDialog = null
    }
}
